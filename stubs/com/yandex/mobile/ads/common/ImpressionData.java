// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.common.ImpressionData (its callers read no member).
package com.yandex.mobile.ads.common;

public interface ImpressionData {
}
