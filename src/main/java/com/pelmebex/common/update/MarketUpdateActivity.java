/*
 * Displays an update dialog built from the intent extras version_name, description and
 * package_name, which UpdateChecker supplies when it launches this activity. The cancel button
 * only dismisses the dialog, and the OK button opens a store chooser. Any dismissal finishes the
 * activity through DismissFinishListener.
 */
package com.pelmebex.common.update;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelmebex.core.base.BaseActivity;
import com.pelmebex.core.view.MessageDialog;

public class MarketUpdateActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		String versionName = intent.getStringExtra("version_name");
		String description = intent.getStringExtra("description");
		String packageName = intent.getStringExtra("package_name");

		final MessageDialog dialog = MessageDialog.showDialog(MarketUpdateActivity.this,
                "软件升级 - " + versionName, description, false, "" ,false);
		dialog.setCancelButton("下次", View.VISIBLE, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing here also finishes the activity, through the dismiss listener set
				// below.
				dialog.dismiss();
			}
		});
		dialog.setOkButton("去应用商店更新", View.VISIBLE, new MarketClickListener(this, packageName));
		// Set after both buttons, so every way the dialog closes ends the activity as well.
		dialog.setOnDismissListener(new DismissFinishListener(this));
	}
}
