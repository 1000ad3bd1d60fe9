/*
 * Represents one server entry that is shown as an item in an expandable list adapter and passed
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel must handle
 * the same fields in the same order, and only a subset of the public fields makes that trip.
 * Identity is based on serverId whenever it is set, which matters for sets, maps and list lookups.
 * The two name methods read the app context and the shared ConnectManager state at call time.
 */
package com.mirarex.vpn.allconnect.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirarex.vpn.allconnect.R;

import java.util.ArrayList;
import java.util.List;

import connect.ConnectManager;

import state.SwitchState;

import util.AppContext;

public class ServerBean extends AbstractExpandableItem implements MultiItemEntity, Parcelable {
    /**
     * Android calls createFromParcel to rebuild a bean through the Parcel constructor, and
     * newArray to allocate typed arrays when it unparcels a collection.
     */
    public static final Creator<ServerBean> CREATOR = new Creator<ServerBean>() {
        @Override
        public ServerBean createFromParcel(Parcel in) {
            return new ServerBean(in);
        }

        @Override
        public ServerBean[] newArray(int size) {
            return new ServerBean[size];
        }
    };

    /**
     * Copied by clone but never written to a parcel, so an unparcelled bean has index 0.
     */
    public int index;

    public String countryCode;
    public String region;
    public String ipAddress;
    public String serverId;
    public String address;
    public String displayName;
    public double distance;
    public int serverType;
    public int loadPercent;
    public String username;
    public String password;
    public String protocol;
    public String remark;
    public String sni;
    public String path;
    public String fingerprint;
    public String alias;
    public String extra;
    /**
     * The initializers of 1000 here and on checkInterval and retryInterval apply only to the
     * no-arg constructor; the Parcel constructor overwrites them with the values that were
     * written.
     */
    public long pingTimeout = 1000;
    public boolean selected = false;
    public long updateTime;
    public long checkInterval = 1000;
    public boolean premium;
    public long retryInterval = 1000;
    public int sortOrder;
    public String tag;
    public String note;
    public boolean locked;
    public boolean favorite;
    public boolean fast;
    public String description;
    public String iconUrl;
    public String extraInfo;

    public int groupId;
    public int priority;
    public int weightValue;
    public int maxRetries;
    public int connectTimeout;
    public int readTimeout;
    public int speedLimit;
    public int rank;
    public List<Integer> fieldIds;
    public int maxConnections;
    public String subtitle;
    public int levelValue;
    public String token;
    public List<Integer> ruleIds;
    public List<String> tagNames;

    public ServerBean() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; inserting, removing or
     * reordering a read on one side only shifts every later value. Fields that are not written,
     * such as note, description, iconUrl and priority, come back as null or 0.
     */
    public ServerBean(Parcel in) {
        serverType = in.readInt();
        countryCode = in.readString();
        displayName = in.readString();
        region = in.readString();
        serverId = in.readString();
        ipAddress = in.readString();
        address = in.readString();
        distance = in.readDouble();
        loadPercent = in.readInt();
        username = in.readString();
        password = in.readString();
        protocol = in.readString();
        remark = in.readString();
        sni = in.readString();
        path = in.readString();
        fingerprint = in.readString();
        alias = in.readString();
        pingTimeout = in.readLong();
        updateTime = in.readLong();
        // Booleans travel as a single byte, and any nonzero byte reads as true.
        selected = in.readByte() != 0;
        checkInterval = in.readLong();
        premium = in.readByte() != 0;
        retryInterval = in.readLong();
        sortOrder = in.readInt();
        tag = in.readString();
        locked = (in.readByte() != 0);
        favorite = (in.readByte() != 0);
        fast = (in.readByte() != 0);
        extraInfo = in.readString();
        groupId = in.readInt();
        // readList appends into an existing list, so a fresh empty list is created before it is
        // filled.
        fieldIds = new ArrayList<>();
        in.readList(fieldIds, Integer.class.getClassLoader());
        maxConnections = in.readInt();
        levelValue = in.readInt();
        token = in.readString();
        ruleIds = new ArrayList<>();
        in.readList(ruleIds, Integer.class.getClassLoader());
        // createStringArrayList returns null when a null list was written, so tagNames can be null
        // after unparcelling.
        tagNames = in.createStringArrayList();
    }

    /**
     * Every ServerBean reports item type 1; the adapter uses this value to pick the layout for the
     * row.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Beans with the same non-null serverId count as equal whatever their other fields hold, and
     * hash alike. Otherwise the superclass decides.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ServerBean && serverId != null && serverId.equals(((ServerBean) o).serverId)) {
            return true;
        } else {
            return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        return serverId != null ? serverId.hashCode() : super.hashCode();
    }

    /**
     * Fixed nesting level 1 within the expandable list.
     */
    @Override
    public int getLevel() {
        return 1;
    }

    /**
     * Builds a new bean with the no-arg constructor and copies fields one by one instead of
     * calling super.clone. A field added to the class must therefore be added here too. fieldIds,
     * ruleIds and tagNames are assigned by reference, so the copy and the original share the same
     * list objects.
     */
    @Override
    public ServerBean clone() {
        ServerBean bean = new ServerBean();
        bean.index = index;
        bean.serverType = serverType;
        bean.countryCode = countryCode;
        bean.displayName = displayName;
        bean.region = region;
        bean.serverId = serverId;
        bean.ipAddress = ipAddress;
        bean.address = address;
        bean.distance = distance;
        bean.loadPercent = loadPercent;
        bean.username = username;
        bean.password = password;
        bean.protocol = protocol;
        bean.remark = remark;
        bean.note = note;
        bean.sni = sni;
        bean.path = path;
        bean.fingerprint = fingerprint;
        bean.alias = alias;
        bean.extra = extra;
        bean.pingTimeout = pingTimeout;
        bean.updateTime = updateTime;
        bean.selected = selected;
        bean.checkInterval = checkInterval;
        bean.premium = premium;
        bean.retryInterval = retryInterval;
        bean.sortOrder = sortOrder;
        bean.tag = tag;
        bean.description = description;
        bean.iconUrl = iconUrl;
        bean.fast = fast;
        bean.extraInfo = extraInfo;
        bean.groupId = groupId;
        bean.priority = priority;
        bean.weightValue = weightValue;
        bean.maxRetries = maxRetries;
        bean.connectTimeout = connectTimeout;
        bean.readTimeout = readTimeout;
        bean.speedLimit = speedLimit;
        bean.rank = rank;
        bean.fieldIds = fieldIds;
        bean.maxConnections = maxConnections;
        bean.levelValue = levelValue;
        bean.token = token;
        bean.ruleIds = ruleIds;
        bean.tagNames = tagNames;
        return bean;
    }

    // The fast server only shows its generic name while the switch state is DISABLED
    public String resolveDisplayName() {
        // Reads the singleton's switch state on each call, so the same bean can return different
        // names over time. For example, with fast true, state DISABLED gives the resource string
        // and any other state gives displayName.
        boolean isClose = ConnectManager.getInstance().switchState == SwitchState.DISABLED;
        if (fast && isClose) {
            return AppContext.getApp().getString(R.string.fast_server_name);
        } else {
            return displayName;
        }
    }

    /**
     * Unlike resolveDisplayName, this ignores the switch state: a fast bean always gets the
     * resource string.
     */
    public String getName() {
        if (this.fast) {
            return AppContext.getApp().getString(R.string.fast_server_name);
        } else {
            return displayName;
        }
    }

    @Override
    public String toString() {
        // Prints only four fields, with pingTimeout last, and leaves out username, password and
        // token.
        return "{" + countryCode + ", " + region + ", " + serverId + ", " + pingTimeout + "}";
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(serverType);
        dest.writeString(countryCode);
        dest.writeString(displayName);
        dest.writeString(region);
        dest.writeString(serverId);
        dest.writeString(ipAddress);
        dest.writeString(address);
        dest.writeDouble(distance);
        dest.writeInt(loadPercent);
        dest.writeString(username);
        dest.writeString(password);
        dest.writeString(protocol);
        dest.writeString(remark);
        dest.writeString(sni);
        dest.writeString(path);
        dest.writeString(fingerprint);
        dest.writeString(alias);
        dest.writeLong(pingTimeout);
        dest.writeLong(updateTime);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeLong(checkInterval);
        dest.writeByte((byte) (premium ? 1 : 0));
        dest.writeLong(retryInterval);
        dest.writeInt(sortOrder);
        dest.writeString(tag);
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeByte((byte) (favorite ? 1 : 0));
        dest.writeByte((byte) (fast ? 1 : 0));
        dest.writeString(extraInfo);
        dest.writeInt(groupId);
        // writeList stores each Integer with a type tag, which is why the reading side passes a
        // class loader to readList.
        dest.writeList(fieldIds);
        dest.writeInt(maxConnections);
        dest.writeInt(levelValue);
        dest.writeString(token);
        dest.writeList(ruleIds);
        dest.writeStringList(tagNames);
    }
}
