package com.pelmebex.common.lottery;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SaveResultHandler extends Handler {
  
  final FilterResultFragment fragment;
  
  SaveResultHandler(FilterResultFragment fragment) {
    super();
    this.fragment = fragment;
  }
  
  @Override
  public void handleMessage(Message message) {
    super.handleMessage(message);
    // Case 0 matches the count value sent by saveAll. When fragment.getActivity() is null, the message is
    // dropped and no view is touched.
    switch (message.what) {
    case 0:
      if (this.fragment.getActivity() != null) {
        this.fragment.saveAllButton.setText("已保存所有号码");
        Toast.makeText(this.fragment.getActivity(), "已成功保存选号, 可到‘号码库’查看", Toast.LENGTH_SHORT).show();
      }
    }
  }
  
}
