/*
 * Rebuilds a UserSession from a Parcel by reading id, token, name, icon, sid, phone and sex in the
 * same order UserSession.writeToParcel writes them. Any change to one order must be mirrored in
 * the other. statusText is not carried.
 */
package com.pelmebex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserInfoCreator implements Parcelable.Creator {
    public UserSession createFromParcel(Parcel parel) {
        return readFromParcel(parel);
    }
 
    public UserSession[] newArray(int size) {
        return createArray(size);
    }
    
    public UserSession readFromParcel(Parcel parcel)
    {
    	UserSession user = new UserSession();
    	user.id = parcel.readString();
    	user.token = parcel.readString();
    	user.name = parcel.readString();
    	user.icon = parcel.readString();
    	user.sid = parcel.readString();
    	user.phone = parcel.readString();
    	user.sex = parcel.readString();
    	return user;
    }
    
    public UserSession[] createArray(int size)
    {
        return new UserSession[size];
    }
};
