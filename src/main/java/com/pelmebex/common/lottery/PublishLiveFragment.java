/*
 * Lets the user compose a post from text, up to four pictures, an optional topic and an optional
 * prediction result, then publishes it. Sending starts SendRunnable on a worker thread. With no
 * pictures it publishes at once (command 1). Otherwise it asks for an upload token (command 0);
 * onSuccess then starts UploadRunnable, uploadImages puts each picture to storage, and
 * UploadCallback publishes once every URL is collected. The command 1 result comes back to
 * onSuccess, which reports the outcome and, on success, posts FinishRunnable. The package-visible
 * fields pictures, uploadedUrls, content, predictionResult and selectedTopicIndex are the state
 * that these helper classes read and write.
 */
package com.pelmebex.common.lottery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmebex.common.config.BaseConfig;
import com.pelmebex.common.util.CommonUtils;
import com.pelmebex.core.ColorIds;
import com.pelmebex.core.DrawableRes;
import com.pelmebex.core.LayoutResIds;
import com.pelmebex.core.PredictionResIds;
import com.pelmebex.core.ResourceIds;
import com.pelmebex.core.ViewIds;
import com.pelmebex.core.api.OnlineSettings;
import com.pelmebex.core.api.ResultCallback;
import com.pelmebex.core.app.AppUtils;
import com.pelmebex.core.app.DateUtils;
import com.pelmebex.core.base.BaseFragment;
import com.pelmebex.core.io.IoUtils;
import com.pelmebex.core.model.LotteryType;
import com.pelmebex.core.model.LotteryTypeManager;
import com.pelmebex.core.model.Topic;
import com.pelmebex.core.model.TopicManager;
import com.pelmebex.core.view.ImgsBlock;
import com.pelmebex.core.view.ItemSelectListener;
import com.pelmebex.core.view.ListDialog;
import com.pelmebex.core.view.LoadingDialog;
import com.pelmebex.core.view.MessageDialog;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import mango.common.tabs.TabItem;

import org.json.JSONObject;

public class PublishLiveFragment extends BaseFragment
		implements View.OnClickListener, ResultCallback,ItemSelectListener{
	private EditText inputText;
	private TextView setButton;
	private TextView tipText;
	private TextView predictButton;
	TextView topicButton;
	TextView pictureDescription;
	private LoadingDialog progressDialog;
	private ImageView imageTest;
	private ImageView takePhotoButton;
	private ImageView selectPhotoButton;
	private ImgsBlock picturesBlock;
	/**
	 * Scaled bitmaps attached to the post, in the order they were added; the cap is checked before
	 * adding, and entries are removed by index through handler.
	 */
	ArrayList<Bitmap> pictures = new ArrayList<Bitmap>();
	/**
	 * Filled by UploadCallback as uploads complete and cleared at the start of each uploadImages
	 * run, so a retry starts counting from zero.
	 */
	ArrayList<String> uploadedUrls = new ArrayList<String>();
	/**
	 * URL-encoded post text, set just before the send thread starts and read later by SendRunnable
	 * and UploadCallback.
	 */
	String content = "";
	/**
	 * Result string returned by the prediction screen; while it is empty, forwardActivityResult
	 * keeps the topic button usable.
	 */
	String predictionResult = "";
	/**
	 * Taken from the data field of the command 0 response; uploadImages will not upload while it
	 * is empty.
	 */
	private String uploadToken;

	/**
	 * Output location handed to the camera intent, read back when the camera returns no data.
	 */
	private Uri cameraUri;
	private File cameraFile;
	/**
	 * Both photo buttons refuse to add a picture once pictures holds this many; with 4 pictures, a
	 * fifth tap only shows a dialog.
	 */
	private int maxPictures = 4;
	/**
	 * Index into topics picked in the popup; -1 means no topic, for which getSelectedTopicId
	 * returns an empty id.
	 */
	int selectedTopicIndex = -1;
	PopupWindow topicPopup;
	ArrayList<Topic> topics = new ArrayList<Topic>();
	private ListDialog predictionDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(LayoutResIds.fragment_live_publish, container, false);
		setTitle(layout, "发布动态");

		setButton = (TextView) layout.findViewById(ViewIds.set_btn);
		setButton.setText(" 发送 ");
		setButton.setTextColor(getResources().getColor(ColorIds.white));
		setButton.setOnClickListener(this);
		setButton.setVisibility(View.VISIBLE);
		pictureDescription = (TextView)layout.findViewById(ViewIds.picture_des);
		topicButton = (TextView) layout.findViewById(ViewIds.topic_btn);
		topicButton.setOnClickListener(this);

		predictButton = (TextView) layout.findViewById(ViewIds.predict_btn);
		predictButton.setOnClickListener(this);
		// Hidden at first; showPredictionTypeDialog, called further down in this method, makes it
		// visible again.
		predictButton.setVisibility(View.GONE);
		// topics must be set before initTopicPopup, which builds one popup row per entry.
		topics = TopicManager.getInstance().topics;
		initTopicPopup();

		inputText = (EditText) layout.findViewById(ViewIds.input);

		tipText = (TextView) layout.findViewById(ViewIds.tip);

		// The raw tip resource is read as HTML; if reading fails, the error is logged and the tip
		// keeps its inflated text.
		try {
			tipText.setText(Html.fromHtml(IoUtils.readToString(getResources().openRawResource(PredictionResIds.tip_for_publish_live))));
		} catch (IOException e) {
			e.printStackTrace();
		}

		((TextView) layout.findViewById(ViewIds.tip_online)).setText(Html.fromHtml(OnlineSettings.getInstance().tipForPublishLive));

		imageTest = (ImageView) layout.findViewById(ViewIds.img_test);
		imageTest.setVisibility(View.GONE);

		takePhotoButton = (ImageView) layout.findViewById(ViewIds.btn_take_photo);
		takePhotoButton.setOnClickListener(this);
		selectPhotoButton = (ImageView) layout.findViewById(ViewIds.btn_select_photo);
		selectPhotoButton.setOnClickListener(this);
		picturesBlock = (ImgsBlock) layout.findViewById(ViewIds.pictures_layout);
		// Pictures show four per row with delete controls; handler receives the block's messages,
		// and RemovePictureHandler treats what 0 as "remove the picture at this index".
		picturesBlock.columns=4;
		picturesBlock.clickable=false;
		picturesBlock.showDelete=true;
		picturesBlock.expanded=true;
		picturesBlock.setMsgHandler(handler);

		// A missing network only shows an error here; the send button checks again before sending.
		boolean available = AppUtils.isNetworkAvailable(getActivity());
		if (!available) {
			AppUtils.showNetworkError(getActivity());
		}
		// The prediction type dialog opens as soon as the view is built, and the predict button
		// can reopen it.
		showPredictionTypeDialog();
		progressDialog =LoadingDialog.showLoading(getActivity());
		progressDialog.setCanceledOnTouchOutside(false);

		BaseConfig.logEvent("LIVE_MSG_PUBLISH",getActivity());

		return layout;
	}

	/**
	 * Builds the dialog from PredictionList with this fragment as its listener, so a choice
	 * arrives in onItemSelected.
	 */
	private void showPredictionTypeDialog() {
		PredictionList predictionList = new PredictionList(this);
		predictionDialog = ListDialog.showList(getActivity(), "请选择预测类型", predictionList, this);
		predictButton.setVisibility(View.VISIBLE);
	}


	/**
	 * Created during construction, before onCreateView passes it to picturesBlock; it is bound to
	 * the looper of the thread that constructs the fragment.
	 */
	private Handler handler = new RemovePictureHandler(this);


	@Override
	public void onLowMemory() {
		System.gc();
		super.onLowMemory();
	}

	/**
	 * Builds the topic popup with one centred row per topic. Each row is tagged with its index so
	 * TopicClickListener can store that index in selectedTopicIndex. If there are no topics, the
	 * topic button is hidden.
	 */
	private void initTopicPopup() {
		LayoutInflater layoutInflater
				= (LayoutInflater) getActivity()
				.getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);

		View popupView = layoutInflater.inflate(LayoutResIds.topics_list, null);
		LinearLayout listLayout = (LinearLayout) popupView.findViewById(ViewIds.list_layout);
		int padding = CommonUtils.dpToPxHalfScale(getActivity(), 30.0F);
		for (int i = 0; i < topics.size(); i++) {
			TextView item = new TextView(getActivity(), null, ResourceIds.selection_list_item_style);

			item.setText(" #" + topics.get(i).text + "# ");
			item.setTag(i);
			item.setTextColor(getResources().getColor(ColorIds.black3));
			item.setPadding(0, padding, 0, padding);
			item.setGravity(Gravity.CENTER);
			item.setBackgroundResource(DrawableRes.item_bg);

			item.setOnClickListener(new TopicClickListener(this));
			listLayout.addView(item);
			// Dividers go only between rows; for 3 topics, i = 0 and i = 1 each add one, giving 2
			// dividers.
			if (i < topics.size() - 1) {
				View line = new View(getActivity());
				line.setBackgroundResource(DrawableRes.line9);
				listLayout.addView(line);
			}
		}
		// A focusable popup with a background drawable and outside touch enabled, so a tap outside
		// dismisses it and fires TopicDismissListener.
		topicPopup = new PopupWindow(
				popupView,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				true);
		topicPopup.setTouchable(true);
		topicPopup.setOutsideTouchable(true);
		topicPopup.setFocusable(true);
		topicPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		topicPopup
				.getContentView().setFocusableInTouchMode(true);
		topicPopup.getContentView().setFocusable(true);
		topicPopup.setOnDismissListener(new TopicDismissListener(this));

		if (TopicManager.getInstance().topics.size() <= 0) {
			topicButton.setVisibility(View.GONE);
		}

	}

	/**
	 * Returns the id of the picked topic, or an empty string when the index is -1 or no longer
	 * inside topics.
	 */
	final String getSelectedTopicId() {
		if (selectedTopicIndex >= 0 && selectedTopicIndex < topics.size()) {
			return topics.get(selectedTopicIndex).id;
		}
		return "";
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.topic_btn) {
			// Calls AppUtils.toggleSoftInput on the input, then drops the topic popup under its
			// button.
			AppUtils.toggleSoftInput(inputText,true);
			topicPopup.showAsDropDown(topicButton, 0, 0);

		} else if (id == ViewIds.predict_btn) {
			if (predictionDialog != null) {
				predictionDialog.show();
			}
		} else if (id == ViewIds.set_btn) {
			boolean available = AppUtils.isNetworkAvailable(getActivity());
			if (!available) {
				MessageDialog.showSimpleNoTitle(getActivity(), "无可用网络", "请联网后重试", "知道了", true);
			} else {
				// The emptiness check is made on the encoded text, which is also the form later
				// sent as content.
				String sb = CommonUtils.urlEncode(inputText.getText().toString());

				if (TextUtils.isEmpty(sb)) {
					Toast.makeText(getActivity(), "输入文字不能为空", Toast.LENGTH_SHORT).show();
				} else {
					AppUtils.toggleSoftInput(inputText,true);
					showProgress(true);
					content = sb;
					// The button stays disabled until onSuccess or handleError enables it again,
					// which blocks a second send while one is running.
					setButton.setEnabled(false);
					// Requests start from a worker thread; their results come back through
					// onSuccess and handleError, because this fragment is the callback.
					new Thread(new SendRunnable(this)).start();
				}
			}
		} else if (id == ViewIds.btn_take_photo) {
			if (pictures.size() >= maxPictures) {
				AppUtils.showDialog(getActivity(), "最多附带" + maxPictures + "张图片", "可以删除部分照片以便上传新照片", "知道了");
			} else {
				openCamera();
			}
		} else if (id == ViewIds.btn_select_photo) {
			if (pictures.size() >= maxPictures) {
				AppUtils.showDialog(getActivity(), "最多附带" + maxPictures + "张图片", "可以删除部分照片以便上传新照片", "知道了");
			} else {
				openGallery();
			}
		}
	}

	/**
	 * Shows or hides the shared loading dialog, first creating it again if onDestroyView cleared
	 * it; the isShowing checks make repeated calls harmless.
	 */
	private void showProgress(boolean show) {
		if (progressDialog == null) {
			progressDialog = LoadingDialog.showLoading(getActivity());
			progressDialog.setCanceledOnTouchOutside(false);
		}
		if (show) {
			if (progressDialog != null && !progressDialog.isShowing()) {
				progressDialog.show();
			}
		} else {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

	}

	/**
	 * Receives API results keyed by the command number passed with each request: 0 carries the
	 * upload token and 1 carries the publish result.
	 */
	@Override
	public void onSuccess(int cmd, Object messages) {
		switch (cmd) {
			case 0:
				// Upload token received; upload the pictures on a worker thread
				JSONObject token = (JSONObject) messages;
				// A null response or a blank data field ends the send: the spinner is hidden and
				// the send button is enabled again.
				if (token == null || TextUtils.isEmpty(token.optString("data", "").trim())) {
					AppUtils.showError(getActivity(), "发送出现错误，请稍后重试");
					showProgress(false);
					setButton.setEnabled(true);
					break;
				}
				uploadToken = token.optString("data", "").trim();
				new Thread(new UploadRunnable(this)).start();

				break;
			case 1:
				showProgress(false);
				setButton.setEnabled(true);
				JSONObject msg = (JSONObject) messages;

				// A missing status reads as -1, and a missing msg reads as an empty string.
				int status = msg.optInt("status", -1);
				String m = msg.optString("msg", "");

				// A non-empty server message is shown instead of the status handling, so even with
				// status 0 the activity stays open whenever msg is set.
				if (!TextUtils.isEmpty(m)) {
					Toast.makeText(getActivity(), m, Toast.LENGTH_SHORT).show();
					break;
				}

				// Any status other than 0, including the -1 default, counts as a failure.
				if (status != 0) {
					Toast.makeText(getActivity(), "发布出错了,请稍后重试", Toast.LENGTH_SHORT).show();
					break;
				}
				Toast.makeText(getActivity(), "已成功发布", Toast.LENGTH_SHORT).show();
				// Closing is delayed by 300 ms, after the success toast has been posted.
				new Handler().postDelayed(new FinishRunnable(this), 300);
				break;
		}
	}

	/**
	 * Any request failure hides the spinner and re-enables the send button before showing the
	 * error.
	 */
	@Override
	public void handleError(Object error) {
		showProgress(false);
		setButton.setEnabled(true);
		AppUtils.showThrowableDialog(getActivity(), error);

	}

	/**
	 * The dialog is dismissed and dropped along with the view; showProgress creates a new one if
	 * it is called later.
	 */
	@Override
	public void onDestroyView() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}
		super.onDestroyView();
	}

	private void showLoadError() {
		Toast.makeText(getActivity(), "未加载，请稍后重试", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Called from UploadRunnable's thread. It builds an UploadManager whose zone uses resourceHost
	 * for both addresses, clears uploadedUrls, then starts one upload per picture from last to
	 * first. A picture whose upload throws is logged and skipped.
	 */
	final void uploadImages() {
		if (TextUtils.isEmpty(uploadToken)) {
			AppUtils.showError(getActivity(), "发送出现错误，请稍后重试");
		} else {
			// Pictures are uploaded to the storage service at resourceHost, where they are then read
			ServiceAddress upHost = new ServiceAddress(OnlineSettings.getInstance().resourceHost);
			Configuration opt = new Configuration.Builder().zone(new Zone(upHost, upHost)).build();
			UploadManager uploadManager = new UploadManager(opt);
			uploadedUrls.clear();
			for (int i = pictures.size() - 1; i >= 0; i--) {
				try {
					uploadBitmap(pictures.get(i), uploadManager, uploadToken);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Encodes the bitmap as PNG, whose lossless format ignores the quality value 100, and uploads
	 * the bytes under a key of the form yyyyMMdd/ plus 32 hex digits. Identical images uploaded on
	 * the same day therefore get the same key.
	 */
	private void uploadBitmap(Bitmap b, final UploadManager uploadManager, final String token) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100, stream);
		byte[] byteArray = stream.toByteArray();

		UpCompletionHandler upcb = new UploadCallback(this);

		// Key is the upload date plus the MD5 of the image bytes
		String key= new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis())
				+"/"
				+md5Hex(byteArray);
		uploadManager.put(byteArray, key, token, upcb, null);
	}

	/**
	 * Returns the lowercase 32-character hex MD5 of data, or an empty string if the MD5 algorithm
	 * is unavailable.
	 */
	public static String md5Hex(byte[] data) {
		String hash = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(data);
			hash = toHex(md.digest());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return hash;
	}

	private static String toHex(byte[] bytes) {
		return toHexString(bytes, 0, bytes.length);
	}

	/**
	 * Writes two hex digits per byte, high nibble first. For byte 0x3C, (0x3C & 0xf0) >> 4 = 3 and
	 * 0x3C & 0x0f = 12, which gives "3c". Masking before the shift keeps negative bytes within
	 * 0–15.
	 */
	private static String toHexString(byte[] pBytes, int offset, int length) {
		char[] digits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
		StringBuffer sb = new StringBuffer(length * 2);

		int l = offset + length;
		for (int i = offset; i < l; i++) {
			char high = digits[(pBytes[i] & 0xf0) >> 4];
			char low = digits[pBytes[i] & 0x0f];
			sb.append(high);
			sb.append(low);
		}
		return sb.toString();

	}

	/**
	 * Rebuilds the picture strip from pictures and hides it when the list is empty; it runs after
	 * every add and every removal.
	 */
	final void refreshPictures() {
		picturesBlock.clearItems();
		picturesBlock.addBitmaps(pictures,true);
	    picturesBlock.setVisibility(pictures.size()>0?View.VISIBLE:View.GONE);
		picturesBlock.requestLayout();

	}

	/**
	 * Starts the camera with request code 2, giving it a new external file as output when one can
	 * be created. Otherwise the camera starts with no output location, and onActivityResult relies
	 * on the data it returns.
	 */
	private void openCamera() {
		try {
			Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

			cameraFile = AppUtils.getExternalFile(
					"sampleapp_",
					DateUtils.currentTimeString()+".jpg"
			);

			if (cameraFile != null && !TextUtils.isEmpty(cameraFile.getCanonicalPath()) ) {
				cameraUri = Uri.fromFile(cameraFile);

				getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
			}

			startActivityForResult(getImageByCamera, 2);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), "打开相机时出错了", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Opens the gallery picker with request code 1; onActivityResult reads the chosen image from
	 * the returned URI.
	 */
	private void openGallery() {
		try {
			AppUtils.toggleSoftInput(inputText,true);

			Intent intent = new Intent(
					Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI
			);
			startActivityForResult(intent, 1);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), "打开相册时出错了", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Receives the result from PredictionFragment; with RESULT_OK, data is read without a null
	 * check. A non-empty result hides the predict button and sets the topic button to a fixed,
	 * disabled prediction label. An empty result restores both. A non-OK result keeps the earlier
	 * predictionResult.
	 */
	@Override
	public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
		super.forwardActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			predictionResult = data.getStringExtra("result");
		}
		if (!TextUtils.isEmpty(predictionResult)) {
			predictButton.setVisibility(View.GONE);
			topicButton.setText("#预测# 已完成预测选号");
			topicButton.setEnabled(false);
		}else{
			predictButton.setVisibility(View.VISIBLE);
			topicButton.setText("#参与话题#");
			topicButton.setEnabled(true);
		}
	}

	/**
	 * Adds the picked or captured image to pictures after AppUtils.scaleDefault. Code 1 reads the
	 * gallery URI. Code 2 tries, in order, the returned URI, the bitmap in the "data" extra, and
	 * then cameraUri. A missing bitmap or an exception shows a load error, and cancelled results
	 * do nothing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			if (data != null && data.getData() != null) {
				try {
					Bitmap bmp = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
					if (bmp != null) {
						pictures.add(AppUtils.scaleDefault(bmp));
						refreshPictures();
					} else {
						showLoadError();
					}
				} catch (Exception e) {
					showLoadError();
					e.printStackTrace();
				}
			} else {
				showLoadError();
			}
		} else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			if (data != null && (data.getData() != null || data.hasExtra("data"))) {
				Uri uri = data.getData();
				if (uri != null) {
					try {
						Bitmap bmp = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
						if (bmp != null) {
							pictures.add(AppUtils.scaleDefault(bmp));
							refreshPictures();
						} else {
							showLoadError();
						}
					} catch (Exception e) {
						showLoadError();
						e.printStackTrace();
					}
				} else {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						Bitmap bmp = (Bitmap) bundle.getParcelable("data");
						if (bmp != null) {
							pictures.add(AppUtils.scaleDefault(bmp));
							refreshPictures();
						} else {
							showLoadError();
						}
					} else {
						showLoadError();
					}
				}
			} else {
				// No data returned: read the photo the camera wrote to cameraUri
				try {
					// If cameraUri is null, nothing is added and no error is shown.
					if (cameraUri != null) {
						Bitmap bmp = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), cameraUri);
						if (bmp != null) {
							pictures.add(AppUtils.scaleDefault(bmp));
							refreshPictures();
						} else {
							showLoadError();
						}
					}
				} catch (Exception e) {
					showLoadError();
					e.printStackTrace();
				}

			}
		}
	}


	/**
	 * The chosen position indexes LotteryTypeManager's lottery types, and that type's id is passed
	 * to PredictionFragment as "ik_flag_for_prediction". A TabItem for that fragment goes to
	 * saveState, and then the dialog is dismissed.
	 */
	@Override
	public void onItemSelected(int position) {
		Bundle bundle = new Bundle();
		bundle.putString("ik_flag_for_prediction", ((LotteryType) LotteryTypeManager.getInstance().lotteryTypes.get(position)).id);
		saveState(new TabItem(PredictionFragment.class).
				putAllArgs(bundle), 0);
		if(predictionDialog!=null){
			predictionDialog.dismiss();
		}
	}
}
