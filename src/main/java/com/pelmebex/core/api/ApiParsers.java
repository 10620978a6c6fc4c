/*
 * Converts JSON objects from the prediction and lottery endpoints into the app's model objects
 * through static methods. Most methods walk a "data" array and build one model per element.
 * RankEntry objects are attached by looking up category ids in a map the caller passes in, such as
 * the entryMap that parseRankData fills. parseStyles builds RecordParser instances keyed by
 * resultKey, and parseLotteryList, parseEntries and parseLotteryPage then apply them to lottery
 * records. Absent optional fields fall back to defaults through optX calls, while getX calls throw
 * JSONException when a required field is missing.
 */
package com.pelmebex.core.api;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.pelmebex.common.lottery2.PagedRecords;
import com.pelmebex.common.lottery.parse.ArrayRecordParser;
import com.pelmebex.common.lottery.parse.DualRecordParser;
import com.pelmebex.common.lottery.parse.RecordParser;
import com.pelmebex.common.lottery.parse.SingleRecordParser;
import com.pelmebex.core.app.DateUtils;
import com.pelmebex.core.app.DebugLog;
import com.pelmebex.core.model.HistoryItem;
import com.pelmebex.rank.MasterInfo;
import com.pelmebex.rank.PredictionCategoryHelper;
import com.pelmebex.rank.model.ConfigData;
import com.pelmebex.rank.model.ExpertEntry;
import com.pelmebex.rank.model.ExpertItem;
import com.pelmebex.rank.model.FollowBanner;
import com.pelmebex.rank.model.ItemGroup;
import com.pelmebex.rank.model.LabelInfo;
import com.pelmebex.rank.model.NameKey;
import com.pelmebex.rank.model.NamedList;
import com.pelmebex.rank.model.PredictionDetail;
import com.pelmebex.rank.model.PredictionInfo;
import com.pelmebex.rank.model.PredictionResult;
import com.pelmebex.rank.model.PredictionSet;
import com.pelmebex.rank.model.RankEntry;
import com.pelmebex.rank.model.RankedList;
import com.pelmebex.rank.model.SelectionState;

public class ApiParsers
{
  /**
   * Builds the home screen data from four sections, each read only when its key is present. If
   * "prior" or "latest" is absent, home.prior or home.latest is left as PredictionSet initialises
   * it. A category id that is not in categoryMap leaves rankedList.entry null rather than failing.
   */
  public static final PredictionSet parseHomeData(JSONObject json, HashMap categoryMap)
    throws JSONException
  {
    PredictionSet home = new PredictionSet();
    if (json.has("ad_images"))
    {
      // optJSONArray yields null when the value is not an array, so a malformed "ad_images" or
      // "banners" section is skipped, not thrown.
      JSONArray adImages = json.optJSONArray("ad_images");
      if (adImages != null)
      {
        int count = adImages.length();
        for (int i = 0; i < count; i++)
          home.adImages.add(adImages.getString(i));
      }
    }
    if (json.has("banners"))
    {
      JSONArray banners = json.optJSONArray("banners");
      if (banners != null)
      {
        int count = banners.length();
        for (int i = 0; i < count; i++)
        {
          FollowBanner banner = new FollowBanner();
          JSONObject bannerJson = banners.getJSONObject(i);
          banner.title = bannerJson.optString("title");
          banner.url = bannerJson.optString("turn_url");
          banner.imageUrl = bannerJson.optString("imageUrl");
          home.banners.add(banner);
        }
      }
    }
    if (json.has("data"))
    {
      JSONArray rankedLists = json.getJSONArray("data");
      if (rankedLists != null)
      {
        int count = rankedLists.length();
        for (int i = 0; i < count; i++)
        {
          RankedList rankedList = new RankedList();
          // Each element pairs a "category" id, resolved through categoryMap, with its own nested
          // "data" array of expert entries, which parseRankEntries reads.
          JSONObject listJson = rankedLists.getJSONObject(i);
          rankedList.entry = (RankEntry)categoryMap.get(listJson.getString("category"));
          rankedList.items = parseRankEntries(listJson);
          home.rankedLists.add(rankedList);
        }
      }
    }
    if (json.has("prior"))
    {
      JSONArray experts = json.getJSONArray("prior");
      if (experts != null)
      {
        NamedList prior = new NamedList();
        prior.title = "星耀推荐的专家";
        int count = experts.length();
        for (int i = 0; i < count; i++)
        {
          JSONObject expertJson = experts.getJSONObject(i);
          ExpertItem expert = new ExpertItem();
          // A missing name or message falls back to fixed placeholder text, and a missing icon
          // becomes an empty string.
          expert.name = expertJson.optString("name", "无名大神");
          expert.icon = expertJson.optString("icon", "");
          expert.message = expertJson.optString("message", "(星耀推荐)");
          prior.items.add(expert);
        }
        home.prior = prior;
      }
    }
    if (json.has("latest"))
    {
      JSONArray experts = json.getJSONArray("latest");
      if (experts != null)
      {
        NamedList latest = new NamedList();
        latest.title = "最近上传预测号码的专家";
        int count = experts.length();
        for (int i = 0; i < count; i++)
        {
          JSONObject expertJson = experts.getJSONObject(i);
          ExpertItem expert = new ExpertItem();
          expert.name = expertJson.optString("name", "无名大神");
          expert.icon = expertJson.optString("icon", "");
          // "time" is in seconds
          long uploadTime = expertJson.optLong("time", 0L);
          // A missing, zero or negative time gives fixed text instead of a duration. Otherwise
          // seconds are scaled to milliseconds and subtracted from now: at 5,000,000 ms with time
          // 4,000 s, the difference is 5,000,000 − 4,000,000 = 1,000,000 ms, which goes to
          // formatDuration with a suffix appended.
          expert.message = uploadTime <= 0L ? "不久前上传"
              : DateUtils.formatDuration(System.currentTimeMillis() - uploadTime * 1000L) + "前上传";
          latest.items.add(expert);
        }
        home.latest = latest;
      }
    }
    return home;
  }

  /**
   * Types are read before categories so that each category can resolve its "type" id against
   * typeMap; with the loops reversed, every nameKey would be null. typeMap is keyed by type id and
   * entryMap by category id. A repeated id replaces the earlier entry. Both arrays are required.
   */
  public static final PredictionCategoryHelper parseRankData(JSONObject json)
    throws JSONException
  {
    PredictionCategoryHelper helper = new PredictionCategoryHelper();
    JSONArray types = json.getJSONArray("type");
    int typeCount = types.length();
    for (int i = 0; i < typeCount; i++)
    {
      JSONObject typeJson = types.getJSONObject(i);
      NameKey type = new NameKey();
      // The type id goes into NameKey.name, which is also the map key, and the display name goes
      // into value.
      type.name = typeJson.optString("id");
      type.value = typeJson.optString("name");
      helper.typeMap.put(type.name, type);
    }
    JSONArray categories = json.getJSONArray("category");
    int categoryCount = categories.length();
    for (int i = 0; i < categoryCount; i++)
    {
      JSONObject categoryJson = categories.getJSONObject(i);
      RankEntry category = new RankEntry();
      category.sortKey = categoryJson.optString("id");
      category.name = categoryJson.optString("name");
      category.nameKey = (NameKey)helper.typeMap.get(categoryJson.optString("type"));
      helper.entryMap.put(category.sortKey, category);
    }
    return helper;
  }

  /**
   * Reads one result record using only optX calls, so it never throws: missing strings become ""
   * and a missing result becomes 0. category stays unset when the id is empty or no map is given;
   * parseRankPrediction passes null on purpose.
   */
  public static final PredictionResult parseHistoryEntry(JSONObject json, HashMap categoryMap)
  {
    PredictionResult result = new PredictionResult();
    result.id = json.optString("id");
    String category = json.optString("category");
    if (!TextUtils.isEmpty(category) && categoryMap != null)
      result.category = (RankEntry)categoryMap.get(category);
    result.issue = json.optString("issue");
    result.hit = json.optString("hit");
    result.predicted = json.optString("prediction");
    result.result = json.optInt("result");
    result.drawNumbers = json.optString("open");
    result.tags = json.optString("tags");
    return result;
  }

  /**
   * Requires a "data" array in the given object. Each element yields an ExpertEntry whose numeric
   * fields default to 0, plus a MasterInfo built from the same element's master_* fields.
   */
  public static final ArrayList parseRankEntries(JSONObject paramJSONObject)
    throws JSONException
  {
    JSONArray localJSONArray = paramJSONObject.getJSONArray("data");
    int i = localJSONArray.length();
    ArrayList localArrayList = new ArrayList(i);
    for (int j = 0; j < i; j++)
    {
      JSONObject localJSONObject = localJSONArray.getJSONObject(j);
      ExpertEntry localExpertEntry = new ExpertEntry();
      localExpertEntry.id = localJSONObject.optString("id");
      localExpertEntry.recentResult = localJSONObject.optString("recent_result");
      localExpertEntry.issue = localJSONObject.optString("issue");
      localExpertEntry.date = localJSONObject.optString("date");
      localExpertEntry.price = localJSONObject.optDouble("price", 0.0D);
      localExpertEntry.rankChange = localJSONObject.optInt("rank_change", 0);
      localExpertEntry.viewCount = localJSONObject.optInt("views", 0);
      localExpertEntry.rank = localJSONObject.optInt("rank", 0);
      localExpertEntry.latestStreak = localJSONObject.optInt("recent_hit", 0);
      localExpertEntry.maxHit = localJSONObject.optInt("max_hit", 0);
      MasterInfo localMasterInfo = new MasterInfo();
      localMasterInfo.id = localJSONObject.optString("master_id");
      localMasterInfo.nickname = localJSONObject.optString("master_name");
      localMasterInfo.avatarUrl = localJSONObject.optString("master_icon");
      localExpertEntry.user = localMasterInfo;
      localArrayList.add(localExpertEntry);
    }
    return localArrayList;
  }

  public static final ArrayList parseCreateTimes(JSONObject json)
    throws JSONException
  {
    // ApiLogParser uses this method; the "data" array is required, and each element contributes
    // only create_time and issue.
    JSONArray data = json.getJSONArray("data");
    int count = data.length();
    ArrayList items = new ArrayList(count);
    for (int i = 0; i < count; i++)
    {
      JSONObject itemJson = data.getJSONObject(i);
      HistoryItem item = new HistoryItem();
      item.createTime = itemJson.optString("create_time");
      item.issue = itemJson.optString("issue");
      items.add(item);
    }
    return items;
  }

  /**
   * The presence of "is_paid" chooses between two shapes: a payment prompt, which sets enabled to
   * false, and the issue's result listing, which sets enabled to true.
   */
  public static final ConfigData parseIssueInfo(JSONObject paramJSONObject, HashMap paramHashMap)
    throws JSONException
  {
    ConfigData localConfigData = new ConfigData();
    if (paramJSONObject.has("is_paid"))
    {
      localConfigData.enabled = false;
      localConfigData.price = paramJSONObject.optDouble("price", 0.0D);
      // Only the exact string "1" counts as true for is_paid and can_use_exchange_code.
      localConfigData.paid = paramJSONObject.optString("is_paid").equals("1");
      localConfigData.canUseExchangeCode = paramJSONObject.optString("can_use_exchange_code").equals("1");
      localConfigData.remainExchangeCode = paramJSONObject.optInt("remain_exchange_code", 0);
      localConfigData.balance = paramJSONObject.optJSONObject("balance").optDouble("caibi", 0.0D);
      // With a balance of 10 and a price of 8, affordable is true; with a balance of 5 and a price
      // of 8, it is false. Equal values count as affordable.
      localConfigData.affordable = localConfigData.balance - localConfigData.price >= 0.0D;
    }
    else
    {
      localConfigData.enabled = true;
      localConfigData.issue = paramJSONObject.optString("issue");
      localConfigData.number = paramJSONObject.optString("number", "");
      // Passing null as the fallback makes next and previous null when absent, not empty, so
      // callers can tell there is no neighbouring issue.
      localConfigData.next = paramJSONObject.optString("next", null);
      localConfigData.previous = paramJSONObject.optString("previous", null);
      JSONArray localJSONArray = paramJSONObject.getJSONArray("data");
      int i = localJSONArray.length();
      for (int j = 0; j < i; j++)
        localConfigData.results.add(parseHistoryEntry(localJSONArray.getJSONObject(j), paramHashMap));
    }
    return localConfigData;
  }

  /**
   * A missing or empty "data" array returns an empty list instead of throwing. Each element goes
   * through parseHistoryEntry with the given map.
   */
  public static final ArrayList parseHistoryList(JSONObject json, HashMap categoryMap)
    throws JSONException
  {
    ArrayList history = new ArrayList();
    JSONArray data = json.optJSONArray("data");
    if (data != null && data.length() != 0)
    {
      int count = data.length();
      for (int i = 0; i < count; i++)
        history.add(parseHistoryEntry(data.getJSONObject(i), categoryMap));
    }
    return history;
  }

  public static final PredictionDetail parseHistoryPrediction(JSONObject json)
    throws JSONException
  {
    PredictionDetail detail = new PredictionDetail();
    detail.state = parsePrediction(json.getJSONObject("current_prediction"));
    // "data" holds groups. Each group is an array whose element 0 is the title and whose later
    // elements are string arrays. For example, ["T", ["a","b"], ["c"]] gives a group titled T with
    // two items, of lengths 2 and 1.
    JSONArray groups = json.optJSONArray("data");
    int groupCount = groups.length();
    for (int i = 0; i < groupCount; i++)
    {
      JSONArray groupArray = groups.getJSONArray(i);
      ItemGroup group = new ItemGroup();
      group.title = groupArray.getString(0);
      for (int j = 1; j < groupArray.length(); j++)
      {
        JSONArray itemArray = groupArray.getJSONArray(j);
        String[] item = new String[itemArray.length()];
        for (int k = 0; k < itemArray.length(); k++)
          item[k] = itemArray.getString(k);
        group.items.add(item);
      }
      detail.related.add(group);
    }
    return detail;
  }

  /**
   * Combines the current prediction state, past results and positional summary rows. History
   * entries get no category map, so their category stays unset.
   */
  public static final PredictionDetail parseRankPrediction(JSONObject json)
    throws JSONException
  {
    PredictionDetail detail = new PredictionDetail();
    detail.state = parsePrediction(json.getJSONObject("current_prediction"));
    JSONArray history = json.optJSONArray("history");
    int historyCount = history.length();
    for (int i = 0; i < historyCount; i++)
      detail.history.add(parseHistoryEntry(history.getJSONObject(i), null));
    JSONArray summaries = json.getJSONArray("summary");
    int summaryCount = summaries.length();
    for (int i = 0; i < summaryCount; i++)
      detail.entries.add(parseSummary(summaries.getJSONArray(i)));
    return detail;
  }

  /**
   * The same JSON object feeds both the history list, from its "data", and the "info" block.
   */
  public static final PredictionDetail parseRankResult(JSONObject json, HashMap categoryMap)
    throws JSONException
  {
    PredictionDetail detail = new PredictionDetail();
    detail.history = parseHistoryList(json, categoryMap);
    detail.info = parseInfo(json.optJSONObject("info"));
    return detail;
  }

  /**
   * Styles that parseStyle does not recognise come back as null and are left out. Two styles with
   * the same resultKey keep only the later one.
   */
  public static final HashMap parseStyles(JSONObject json)
    throws JSONException
  {
    HashMap parsers = new HashMap();
    JSONArray styles = json.getJSONArray("data");
    int count = styles.length();
    for (int i = 0; i < count; i++)
    {
      RecordParser parser = parseStyle(styles.getJSONObject(i));
      if (parser != null)
        parsers.put(parser.resultKey, parser);
    }
    return parsers;
  }

  /**
   * All five string fields are required even when the style is not recognised. "red", "string" and
   * "redblue" each pick a parser class; "redblue" also needs the first two ints of "styleinfo".
   */
  private static final RecordParser parseStyle(JSONObject json)
    throws JSONException
  {
    String key = json.getString("key");
    String name = json.getString("name");
    String style = json.getString("style");
    String openInfo = json.getString("openinfo");
    String timeFormat = json.getString("timeformat");
    if ("red".equals(style))
    {
      return new SingleRecordParser(key, name, timeFormat, openInfo);
    }
    if ("string".equals(style))
    {
      return new ArrayRecordParser(key, name, timeFormat, openInfo);
    }
    if ("redblue".equals(style))
    {
      JSONArray styleInfo = json.getJSONArray("styleinfo");
      return new DualRecordParser(key, name, timeFormat, openInfo, styleInfo.getInt(0), styleInfo.getInt(1));
    }
    return null;
  }

  /**
   * Applies one parser to every element of the required "entries" array, in order.
   */
  public static final ArrayList parseEntries(JSONObject json, RecordParser parser)
    throws JSONException
  {
    ArrayList records = new ArrayList();
    JSONArray entries = json.getJSONArray("entries");
    int count = entries.length();
    for (int i = 0; i < count; i++)
      records.add(parser.parse(entries.getJSONObject(i)));
    return records;
  }

  /**
   * Each record chooses its parser by its own "key". Records whose key has no parser are logged
   * and dropped, so the result can be shorter than "data".
   */
  public static final ArrayList parseLotteryList(JSONObject json, HashMap parsers)
    throws JSONException
  {
    JSONArray data = json.getJSONArray("data");
    ArrayList records = new ArrayList(data.length());
    int count = data.length();
    for (int i = 0; i < count; i++)
    {
      JSONObject recordJson = data.getJSONObject(i);
      String key = recordJson.getString("key");
      RecordParser parser = (RecordParser)parsers.get(key);
      if (parser == null)
        DebugLog.logVerbose("error", "Invalid lottery key, not included in lottery style " + key);
      else
        records.add(parser.parse(recordJson));
    }
    return records;
  }

  public static final PagedRecords parseLotteryPage(JSONObject json, RecordParser parser)
    throws JSONException
  {
    PagedRecords page = new PagedRecords();
    // "current" and "total" are required ints; a missing one throws before any entries are read.
    page.currentPage = json.getInt("current");
    page.pageCount = json.getInt("total");
    JSONArray entries = json.getJSONArray("entries");
    int count = entries.length();
    for (int i = 0; i < count; i++)
      page.records.add(parser.parse(entries.getJSONObject(i)));
    return page;
  }

  /**
   * Every field is optional with a default, so an empty object yields empty strings, false and 0.
   * hit comes from "ready", odds from "price" and finished from "next_issue_current". winRate is
   * read from balance.caibi only when "balance" exists.
   */
  public static final PredictionInfo parseInfo(JSONObject paramJSONObject)
  {
    PredictionInfo localPredictionInfo = new PredictionInfo();
    localPredictionInfo.hit = paramJSONObject.optBoolean("ready", false);
    localPredictionInfo.odds = paramJSONObject.optDouble("price", 0.0D);
    localPredictionInfo.nextIssue = paramJSONObject.optString("next_issue", "");
    localPredictionInfo.issue = paramJSONObject.optString("issue", "");
    localPredictionInfo.prevIssue = paramJSONObject.optString("previous_issue", "");
    localPredictionInfo.result = paramJSONObject.optString("open_result", "");
    localPredictionInfo.finished = paramJSONObject.optBoolean("next_issue_current", false);
    if (paramJSONObject.has("balance"))
      localPredictionInfo.winRate = paramJSONObject.optJSONObject("balance").optDouble("caibi");
    return localPredictionInfo;
  }

  /**
   * A summary row is positional: label at 0, value at 1, colour at 2. A row with fewer than three
   * elements throws JSONException.
   */
  public static final LabelInfo parseSummary(JSONArray summary)
    throws JSONException
  {
    LabelInfo info = new LabelInfo();
    info.label = summary.getString(0);
    info.value = summary.getString(1);
    info.color = summary.getString(2);
    return info;
  }

  /**
   * selected is true when price is zero, negative or missing. enabled is true when state is 1 or
   * missing. For example, price 2.0 with state 0 gives selected false and enabled false.
   */
  public static final SelectionState parsePrediction(JSONObject paramJSONObject)
  {
    SelectionState localSelectionState = new SelectionState();
    localSelectionState.selected = paramJSONObject.optDouble("price", 0.0D) <= 0.0D;
    localSelectionState.enabled = paramJSONObject.optInt("state", 1) == 1;
    localSelectionState.key = paramJSONObject.optString("issue");
    return localSelectionState;
  }
}
