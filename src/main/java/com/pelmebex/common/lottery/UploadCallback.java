/*
 * Completion handler for each picture upload. It records resourceHost plus the key as a URL. Once
 * the count reaches the number of pictures, it joins the URLs with commas, URL-encodes the result
 * and publishes the post as command 1.
 */
package com.pelmebex.common.lottery;

import com.pelmebex.common.util.CommonUtils;
import com.pelmebex.core.api.OnlineSettings;
import com.pelmebex.core.api.PredictionApi;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class UploadCallback implements UpCompletionHandler {
	final PublishLiveFragment owner;

	UploadCallback(PublishLiveFragment owner) {
		this.owner = owner;
	}
	@Override
	public void complete(String key, ResponseInfo info, JSONObject response) {

		StringBuilder sb;
		owner.uploadedUrls.add(OnlineSettings.getInstance().resourceHost + key);
		// Publish once every picture has been uploaded
		if (owner.uploadedUrls.size() >= owner.pictures.size()) {
			sb = new StringBuilder();
			for (int i = 0; i < owner.uploadedUrls.size(); i++) {
				sb.append(owner.uploadedUrls.get(i));
				// Commas go only between URLs, so three URLs give two commas.
				if (i < owner.uploadedUrls.size() - 1) {
					sb.append(",");
				}
			}

			String urls = CommonUtils.urlEncode(sb.toString());
			PredictionApi.getInstance().publishSocial(
					1,
					owner,
					owner.content,
					owner.predictionResult,
					urls,
					owner.getSelectedTopicId()
			);
		}

	}
}
