package com.pelmebex.push.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * BaseMessage.CREATOR: reads a message back from what BaseMessage.writeToParcel wrote.
 */
class MessageCreator implements Parcelable.Creator<BaseMessage> {

    @Override
    public BaseMessage createFromParcel(Parcel in) {
        return new BaseMessage(in);
    }

    @Override
    public BaseMessage[] newArray(int size) {
        return new BaseMessage[size];
    }
}
