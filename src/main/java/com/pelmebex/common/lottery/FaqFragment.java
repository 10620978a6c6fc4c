/*
 * Shows a fixed list of questions and answers. onCreateView pairs each question with its answer
 * and adds one ArticleItemView per pair to a scrolling container, also keeping each view in
 * helpItems. The title bar's set_btn is relabeled as a feedback button, and its taps are handled
 * in onClick. HelpScrollHandler, created last, reads scrollTarget and calls scrollToView.
 * scrollToView smooth-scrolls the container just far enough to reveal the target without moving
 * the target's top above the visible top.
 */
package com.pelmebex.common.lottery;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelmebex.app.shuangseqiu.LoginActivity;
import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.view.ArticleItemView;

import java.util.ArrayList;

public class FaqFragment extends BaseFragment implements View.OnClickListener {

    LinearLayout helpContents;
    ArrayList helpItems = new ArrayList();
    ScrollView scrollContents;
    private Handler scrollHandler;
    View scrollTarget;
    Drawable pointNormal;
    Drawable pointPressed;
    public final int defaultIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResIds.activity_help, container, false);
        setTitle(view, "常见问题解答");
        // set_btn is made visible, given a background and label, and routed to onClick.
        TextView versionDesc = (TextView) view.findViewById(ViewIds.set_btn);
        versionDesc.setOnClickListener(this);
        versionDesc.setText(" 意见反馈 ");
        versionDesc.setBackgroundResource(DrawableRes.btn_title_bg);
        versionDesc.setVisibility(View.VISIBLE);
        this.scrollContents = (ScrollView) view.findViewById(ViewIds.scroll_contents);
        this.scrollContents.setSmoothScrollingEnabled(true);
        this.helpContents = (LinearLayout) view.findViewById(ViewIds.help_contents);
        // helpContents also sends its own taps to onClick, but onClick acts only on the opt_btn
        // and set_btn ids.
        this.helpContents.setOnClickListener(this);
        ArrayList helpList = new ArrayList();
        ArrayList contentList = new ArrayList();
        helpList.add(" 1. 如何购买彩票？");
        contentList.add("目前国家已暂停网络购彩，恢复时间尚未通知，只能在线下的彩票站进行投注。我们会一直关注最新动态，及时通知相关信息。");
        helpList.add(" 2. 我怎么发布预测文章？");
        contentList.add("到“预测排行榜”页面，底部点选“旺彩社区”里面，点击右上角的“发布”按钮即可。");
        helpList.add(" 3. 看不到开奖号码怎么办？");
        contentList.add("请检查您的网络是否畅通，如果已联网仍无法查看号码，请升级安装本应用的最新版本。");
        helpList.add(" 4. 在哪里可以查看自选号码的DNA？");
        contentList.add("到工具箱页面，点击“号码DNA”即可。也可以在选号过滤页面，选择号码后进行过滤，然后在过滤结果页面点击“DNA”按钮进行查看。");
        helpList.add(" 5. 预测排行榜的收费专家的预测号码什么时间可以查看？");
        contentList.add("开奖前30分钟即可提前查看所有收费专家和免费专家本期的所有预测号码。");
        helpList.add(" 6. 如何看开奖直播？");
        contentList.add("到工具箱页面点击“开奖直播”即可。您也可以到开奖公告中点击“开奖直播”进行查看。");
        helpList.add(" 7. 走势图为什么不能横屏？");
        contentList.add("目前走势图的横竖屏是由您的手机系统旋转固定来决定，您可以打开手机旋转后重试。(点击走势图右上角可以设置强制横屏、是否能够双指缩放、显示遗漏数据等等)。");
        helpList.add(" 8. 没有支付宝如何看专家的预测号？");
        contentList.add("可以联系官方客服的QQ123456789，使用微信支付或银行卡等方式进行支付。");
        helpList.add(" 9. 如何知道彩友们都买了哪个号码？");
        contentList.add("到工具箱页面点选投注倾向即可。(购买数据来自彩友的投注购彩，我们的数据可能会存在统计延迟甚至无数据的情况)。");
        helpList.add("10. 如何知道我选的号码是否与开奖号码重合？我选的号码中过几等奖？");
        contentList.add("到工具箱页面点选历史开奖即可。");
        helpList.add("11. 如何批量删除号码库的号码？");
        contentList.add("到个人中心页面点选我的号码库(或者到选号过滤页面，点击右上角的我的号码库)，在号码库页面，长按浅绿色的标题行就会出现弹框，点击确定即可。");
        helpList.add("12. 我还有其他问题怎么办？");
        contentList.add("可以点击“意见反馈”给我们反馈您的问题；也可以联系我们的客服(QQ123456789)进行一对一服务。\n双色球应用是我们推出的强大的彩票购彩分析工具，我们立志为广大彩友提供最好的服务和最全最有用的信息数据，帮助大家早日中得超级大奖、享受购彩！\n欢迎到应用商店给我们好评来支持我们，我们会尽最大的努力做得更好！\n");
        // Both bullet drawables are loaded once and shared by every item view.
        this.pointNormal = getResources().getDrawable(DrawableRes.ic_point_normal);
        this.pointPressed = getResources().getDrawable(DrawableRes.ic_point_pressed);
        // helpList and contentList are parallel lists: entry i of each forms one question and its
        // answer. They must stay the same length, or get(i) fails on the shorter one.
        for (int i = 0; i < helpList.size(); i++) {
            ArticleItemView item = new ArticleItemView(getActivity(), this.pointNormal, this.pointPressed, (String)helpList.get(i), (String)contentList.get(i), true, true);
            this.helpContents.addView(item);
            this.helpItems.add(item);
        }
        // The handler holds this fragment and reads its scrollTarget field each time a message
        // arrives.
        initScrollHandler();
        return view;
    }

    private void initScrollHandler() {
        this.scrollHandler = new HelpScrollHandler(this);
    }

    // 将目标视图滚动到可见区域，滚动距离不超过其顶部位置
    void scrollToView(View target) {
        // How far the target's bottom lies below the visible area, e.g. bottom 1200 with scroll 0 and
        // height 800 gives 400. With top 300, the cap below reduces it to 300.
        int scrollY = this.scrollContents.getScrollY();
        int scrollVh = target.getBottom() - scrollY - this.scrollContents.getHeight();
        int topOffset = target.getTop() - scrollY;
        // Nothing scrolls when the target already fits or its top is at or above the visible top.
        if (scrollVh > 0 && topOffset > 0) {
            // Because of this cap, a target taller than the visible area stops with its top at the
            // top edge, not with its bottom at the bottom edge.
            if (scrollVh > topOffset) {
                scrollVh = topOffset;
            }
            this.scrollContents.smoothScrollBy(0, scrollVh);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.opt_btn) {
            LoginActivity.startWithSpec(getActivity(), null);
        } else if (id == ViewIds.set_btn) {
            new com.umeng.fb.m(v.getContext()).f();
        }
    }
}
