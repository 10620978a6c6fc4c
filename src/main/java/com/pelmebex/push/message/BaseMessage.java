/*
 * Holds the fields shared by all push messages. fromJson fills them from a server JSON object, the
 * protected constructor fills them from a Parcel, and writeToParcel writes them back. Subclasses
 * call super.fromJson first, then read their own keys.
 */
package com.pelmebex.push.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseMessage implements Parcelable {
    //basic attrs:
    public int id;
    public int type;
    public long time;

    //extra attrs:
    public String url;
    public String recommend;
    public String click;
    public String messageKey;
    public int flags;

    //custom attributes
    public String extra;

    /**
     * A missing id, type or time makes this throw JSONException. Absent url, rec, clc or mkey
     * become empty strings. Neither flags nor extra is set here.
     */
    public void fromJson(JSONObject json)throws JSONException{
        id = json.getInt("id");
        type = json.getInt("type");
        // the server sends seconds, stored as milliseconds
        time = json.getLong("time") * 1000;
        url = json.optString("url");
        recommend = json.optString("rec");
        click = json.optString("clc");
        messageKey = json.optString("mkey");
    }

    /**
     * The read order must match writeToParcel exactly: flags, type, id, time, then the five
     * strings.
     */
    protected BaseMessage(Parcel in) {
        flags = in.readInt();
        type = in.readInt();
        id = in.readInt();
        time = in.readLong();

        recommend = in.readString();
        click = in.readString();
        url = in.readString();
        messageKey = in.readString();
        extra = in.readString();
    }

    public BaseMessage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // this.flags is the field; the parameter with the same name holds the Parcelable write
        // flags.
        dest.writeInt(this.flags);
        dest.writeInt(type);
        dest.writeInt(id);
        dest.writeLong(time);

        dest.writeString(recommend);
        dest.writeString(click);
        dest.writeString(url);
        dest.writeString(messageKey);

        dest.writeString(extra);
    }

    public static final Creator CREATOR = new MessageCreator();
}
