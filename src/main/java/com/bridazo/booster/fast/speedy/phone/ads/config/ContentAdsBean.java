/*
 * Holds one self-served content ad (title, text, icon, large image and target package) that
 * fastjson fills from JSON and that travels between components as a Parcelable. writeToParcel and
 * the Parcel constructor move the five strings in one fixed order, and CREATOR lets the platform
 * rebuild the bean from an Intent extra.
 */
package com.bridazo.booster.fast.speedy.phone.ads.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class ContentAdsBean implements Parcelable {

    public String title;

    public String description;

    public String icon;

    /**
     * Maps the JSON key big_image onto this field, as package_name is mapped onto packageName
     * below.
     */
    @JSONField(name = "big_image")
    public String bigImage;

    @JSONField(name = "package_name")
    public String packageName;

    public ContentAdsBean() {

    }

    /**
     * Reads the strings in the same order that writeToParcel writes them, so reordering either
     * side would swap field values.
     */
    public ContentAdsBean(Parcel in) {
        title = in.readString();
        description = in.readString();
        icon = in.readString();
        bigImage = in.readString();
        packageName = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(icon);
        dest.writeString(bigImage);
        dest.writeString(packageName);
    }

    /**
     * Required by the Parcelable contract, and used when getParcelableExtra rebuilds a bean from
     * an Intent.
     */
    public static final Creator<ContentAdsBean> CREATOR = new Creator<ContentAdsBean>() {
        @Override
        public ContentAdsBean createFromParcel(Parcel in) {
            return new ContentAdsBean(in);
        }

        @Override
        public ContentAdsBean[] newArray(int size) {
            return new ContentAdsBean[size];
        }
    };

    @Override
    public final String toString() {
        return "ContentAdsBean{" +
                "title='" + title + '\'' +
                ", desc='" + description + '\'' +
                ", icon='" + icon + '\'' +
                ", bigImage='" + bigImage + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }

}
