/*
 * One promoted app with its display fields, an installed flag and its download options in
 * configuration order. getAvailableDownload returns the first download whose isReady is true, or
 * null when none is ready, and hasDownload is that null check.
 */
package mango.common.campaign;

import java.util.ArrayList;
import java.util.Iterator;

public class CampaignApp {
    public ArrayList downloads = new ArrayList();
    public String icon;
    public boolean installed = false;
    public String packageName;
    public String slogan;
    public String size;
    public String title;
    public String description;

    public boolean hasDownload() {  return getAvailableDownload() != null;  }

    public DownloadInfo getAvailableDownload() {
        Iterator iterator = downloads.iterator();
        while (iterator.hasNext())  {
            DownloadInfo download = (DownloadInfo)iterator.next();
            if (download.isReady())
                return download;
        }
        return null;
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append(getClass().getSimpleName()).append(" : ").append(title).toString();
    }
}
