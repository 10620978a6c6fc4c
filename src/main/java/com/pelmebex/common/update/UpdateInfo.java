/*
 * Plain holder for the version name, code, release note and force flag that UpdateActivity and its
 * listeners read.
 */
package com.pelmebex.common.update;

public class UpdateInfo {
	public String versionName;
    public int versionCode;
    public String releaseNote;
    public boolean force;
}
