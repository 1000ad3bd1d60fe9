/*
 * Shows a full-screen self-served ad described by a ContentAdsBean passed in the launching Intent.
 * onCreate reads the bean and a status flag, colours the close button from the vpn_qidong ad
 * place, fills the text views and loads two images. A click on the ad layout opens the store
 * listing for the bean's package. loadImage first looks in the shared DiskCache directory, keyed
 * by the URL's hashCode and honouring an optional expiry header, and otherwise fetches the image
 * with Picasso and writes the bitmap back as PNG. It keeps the cache manager's count, size and
 * last-use map in step and evicts least recently used files once a limit is exceeded.
 */
package com.bridazo.booster.fast.speedy.phone.ads.content;

import logging.AdLogger;
import ads.AdManager;
import adplace.AdPlace;
import util.AppInfo;
import common.DiskCache;
import utils.TimeUtils;
import app.lorrilia.DivUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bridazo.booster.fast.speedy.phone.ads.R;
import com.bridazo.booster.fast.speedy.phone.ads.config.ContentAdsBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Map;
import java.util.Set;

public class ContentIntAd extends AppCompatActivity implements View.OnClickListener {

    /**
     * Read from content_app_status_key with a default of 0, and only 0 makes the close button
     * visible in onCreate.
     */
    public int appStatus;

    public ContentAdsBean adBean;

    public TextView titleView;

    public TextView bodyView;

    public ImageView mediaView;

    public ImageView iconView;

    /**
     * Wall-clock milliseconds stored at the end of onCreate, which onBackPressed measures from, so
     * the value stays 0 until onCreate has run.
     */
    public long createdTime = 0;

    @Override
    public final void onBackPressed() {
        // super is never called, so Back is ignored until elapsedSince with unit argument 1
        // reports more than 300, and only then does it finish the activity.
        if (TimeUtils.elapsedSince(1, createdTime) > 5 * 60) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The close button finishes the activity, and every other view using this listener, here
        // the ad layout, opens the store page for packageName.
        if (v.getId() == R.id.ad_native_close) {
            finish();
        } else {
            DivUtils.openStoreListing(this, adBean.packageName);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_self_content_native_layout);
        Intent intent = getIntent();
        if (null == intent) {
            finish();
            return;
        }
        appStatus = intent.getIntExtra("content_app_status_key", 0);
        adBean = intent.getParcelableExtra("content_ads_key");
        // Without a bean there is nothing to show, so the activity closes before any view is
        // bound.
        if (null == adBean) {
            finish();
            return;
        }
        intent.getBooleanExtra("content_go_home", false);
        // Any failure while binding views lands in the catch and closes the activity, for example
        // a null image URL in loadImage or a background that is not a GradientDrawable.
        try {
            View backView = findViewById(R.id.ad_native_close);
            backView.setOnClickListener(this);
            // Any other status leaves the button at the visibility the layout defines.
            if (0 == appStatus) {
                backView.setVisibility(View.VISIBLE);
            }
            AdPlace adPlace = AdManager.getInstance().getAdPlace("vpn_qidong");
            if (adPlace != null) {
                // The default is written into the shared AdPlace, so later readers of that place
                // see it too, and #5c000000 is black with alpha 0x5c, about 36% opaque.
                if (TextUtils.isEmpty(adPlace.closeButtonColor)) {
                    adPlace.closeButtonColor = "#5c000000";
                }
                ((GradientDrawable) backView.getBackground()).setColor(Color.parseColor(adPlace.closeButtonColor));
            }
            mediaView = findViewById(R.id.ad_native_media_view);
            iconView = findViewById(R.id.ad_native_icon);
            // Each call either fills the view from the disk cache right away or starts an
            // asynchronous Picasso load that fills it later.
            loadImage(adBean.bigImage, mediaView);
            loadImage(adBean.icon, iconView);
            titleView = findViewById(R.id.ad_native_title);
            bodyView = findViewById(R.id.ad_native_body);

            titleView.setText(adBean.title);
            bodyView.setText(adBean.description);
            RelativeLayout relativeLayout = findViewById(R.id.ad_native_layout);
            relativeLayout.setOnClickListener(this);

            ((TextView) findViewById(R.id.ad_native_app_name)).setText(AppInfo.getAppName());
            ((ImageView) findViewById(R.id.ad_native_app_icon)).setImageDrawable(AppInfo.getAppIcon());
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

        // This is set even when the catch above has already called finish.
        createdTime = System.currentTimeMillis();

    }

    @Override
    public final void onDestroy() {
        AdManager.getInstance();
        AdLogger.log("showingContentAd = false");
        super.onDestroy();

    }

    /**
     * 异步加载图片
     *
     * @param imageUrl 图片网络地址
     * @param imageView ImageView控件
     */
    public final void loadImage(String imageUrl, ImageView imageView) {

        // 从文件缓存中获取图片
        DiskCache.CacheManager manager = DiskCache.getInstance().manager;
        // The cache file name is the decimal hashCode of the URL, so imageUrl must not be null,
        // and a missing file leaves data null just as an unreadable one does.
        File file = new File(manager.cacheDir, String.valueOf(imageUrl.hashCode()));
        if (!file.exists()) {
            file = null;
        }
        byte[] data;
        if (file != null) {
            FileChannel channel = null;
            try {
                channel = new RandomAccessFile(file, "r").getChannel();
                int size = (int) channel.size();
                // Maps the whole file read-only and copies it into a byte array, so the file size
                // must fit in an int.
                ByteBuffer buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0L, size).load();
                data = new byte[size];
                buffer.get(data, 0, size);
            } catch (IOException e) {
                e.printStackTrace();
                // A failed read leaves data null, so the decode step below finds nothing and the
                // image comes from the network.
                data = null;
            } finally {
                if (channel != null) {
                    try {
                        channel.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // 缓存数据可能带有过期时间（秒）
            long expiry;
            if (DiskCache.Utils.hasDateInfo(data)) {
                // With a date header, the slice copyOfRange(2, 12) holds the expiry as decimal
                // seconds, so "0000000500" parses to 500 and becomes 500000 ms; text that does not
                // parse gives -1, the same as having no header.
                String time = new String(DiskCache.Utils.copyOfRange(2, 12, data));
                try {
                    expiry = Long.parseLong(time) * 1000L;
                } catch (NumberFormatException e) {
                    expiry = -1L;
                }
            } else {
                expiry = -1L;
            }
            // An expiry of -1 means none, so such entries never count as expired.
            boolean expired = expiry != -1L && System.currentTimeMillis() > expiry;
            Map<File, Long> lastUsageDates = manager.lastUsageDates;
            if (!expired) {
                // A live hit refreshes both the file's modification time and its in-memory
                // last-use stamp, which keeps the file away from LRU eviction, and then strips the
                // first 14 bytes, which carry the header, so that only image bytes are decoded.
                Long now = System.currentTimeMillis();
                file.setLastModified(now);
                lastUsageDates.put(file, now);
                if (DiskCache.Utils.hasDateInfo(data)) {
                    data = DiskCache.Utils.copyOfRange(14, data.length, data);
                }
            } else {
                // An expired file is deleted, and the shared counters and last-use map shrink only
                // if delete succeeds; data becomes null so the image is fetched again.
                File expiredFile = new File(manager.cacheDir, String.valueOf(imageUrl.hashCode()));
                if (!expiredFile.exists()) {
                    expiredFile = null;
                }
                if (expiredFile != null) {
                    long length = expiredFile.length();
                    if (expiredFile.delete()) {
                        manager.cacheSize.addAndGet(-length);
                        manager.cacheCount.addAndGet(-1);
                        lastUsageDates.remove(expiredFile);
                    }
                }
                data = null;
            }
        } else {
            data = null;
        }
        Bitmap bitmap = null;
        // Empty bytes and bytes that do not decode both leave bitmap null and fall through to the
        // network.
        if (data != null && data.length > 0) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        if(bitmap == null) {
            AdLogger.log("cache is null imageUrl = " + imageUrl);
            // 从网络加载
            Picasso.get().load(imageUrl).into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                    AdLogger.log("IconImageViewCacheSuccess " +
                            "cacheKey = " + adBean.icon);
                    // 加载成功，可以取到drawable图像
                    BitmapDrawable bd = (BitmapDrawable) imageView.getDrawable();
                    // The bitmap is read back from the view and re-encoded as lossless PNG, so the
                    // cached bytes are PNG rather than the downloaded file, and no expiry header
                    // is added here.
                    Bitmap bitmap = bd.getBitmap();
                    // 文件缓存

                    DiskCache diskCache = DiskCache.getInstance();
                    byte[] bytes;
                    if (bitmap == null) {
                        bytes = null;
                    } else {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        bytes = stream.toByteArray();
                    }
                    if (bytes != null && bytes.length > 0) {
                        DiskCache.CacheManager cacheManager = diskCache.manager;
                        File cacheFile = new File(cacheManager.cacheDir, String.valueOf(imageUrl.hashCode()));
                        // Overwriting a file first removes the old file's share of the counters;
                        // with the increments after the write, replacing a 2000-byte file with a
                        // 3000-byte one leaves the count unchanged and raises the size by 1000.
                        if (cacheFile.exists()) {
                            cacheManager.cacheCount.addAndGet(-1);
                            cacheManager.cacheSize.addAndGet(-cacheFile.length());
                        }
                        FileChannel channel = null;
                        try {
                            // Passing false truncates any old content, and force(true) flushes
                            // data and metadata to disk before the length is read back below.
                            channel = new FileOutputStream(cacheFile, false).getChannel();
                            channel.write(ByteBuffer.wrap(bytes));
                            channel.force(true);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (channel != null) {
                                try {
                                    channel.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        Long now = System.currentTimeMillis();
                        cacheFile.setLastModified(now);
                        cacheManager.lastUsageDates.put(cacheFile, now);
                        cacheManager.cacheCount.addAndGet(1);
                        cacheManager.cacheSize.addAndGet(cacheFile.length());
                        // 超出数量或大小限制时删除最久未使用的文件
                        while (cacheManager.cacheCount.get() > cacheManager.countLimit
                                || cacheManager.cacheSize.get() > cacheManager.sizeLimit) {
                            // Each pass evicts the entry with the smallest last-use stamp,
                            // lowering the count by one and the size by that file's length, until
                            // the cache is within both countLimit and sizeLimit.
                            long removedLength;
                            if (!cacheManager.lastUsageDates.isEmpty()) {
                                Long oldestUsage = Long.MAX_VALUE;
                                Set<Map.Entry<File, Long>> entries = cacheManager.lastUsageDates.entrySet();
                                File oldestFile;
                                // The scan holds the map's lock so that others locking the same
                                // map cannot change it mid-iteration, and the removal below
                                // happens after the lock is released.
                                synchronized (cacheManager.lastUsageDates) {
                                    oldestFile = null;
                                    for (Map.Entry<File, Long> entry : entries) {
                                        Long value = entry.getValue();
                                        if (value < oldestUsage) {
                                            oldestFile = entry.getKey();
                                            oldestUsage = value;
                                        }
                                    }
                                }
                                if (oldestFile != null) {
                                    removedLength = oldestFile.length();
                                    // A file that is gone or cannot be deleted leaves the map as
                                    // well, so the next pass picks another one.
                                    cacheManager.lastUsageDates.remove(oldestFile);
                                    if (!oldestFile.delete()) {
                                        // The count still drops by one below when delete fails,
                                        // while the size stays unchanged.
                                        removedLength = 0L;
                                    }
                                } else {
                                    removedLength = 0L;
                                }
                            } else {
                                // Nothing is left to remove: the counters restart from the empty map.
                                cacheManager.cacheSize.set(0L);
                                cacheManager.cacheCount.set(0);
                                break;
                            }
                            cacheManager.cacheSize.addAndGet(-removedLength);
                            cacheManager.cacheCount.addAndGet(-1);
                        }
                    }

                }

                @Override
                public void onError(Exception e) {
                    // On failure nothing is cached, so the next load of this URL goes to the
                    // network again.
                    AdLogger.log("image load failed imageUrl = " + imageUrl);
                }
            });
        } else {
            AdLogger.log("hit cache");
            // A cache hit is shown right away and skips Picasso entirely.
            imageView.setImageBitmap(bitmap);
        }

    }


}
