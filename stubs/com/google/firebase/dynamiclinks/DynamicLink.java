// Stand-in for Firebase Dynamic Links: long links made from the parameters, short links made from a hash of the long link.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.zip.CRC32;

public class DynamicLink {
    private final Uri uri;

    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static class Builder {
        private Uri link, longLink;
        private String domain;
        private SocialMetaTagParameters social;
        private GoogleAnalyticsParameters analytics;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDynamicLinkDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        /**
         * The parameters are dropped in this stub, so built links carry no Android fields such as
         * the package name, unlike the library.
         */
        public Builder setAndroidParameters(AndroidParameters parameters) {
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters parameters) {
            this.social = parameters;
            return this;
        }

        public Builder setGoogleAnalyticsParameters(GoogleAnalyticsParameters parameters) {
            this.analytics = parameters;
            return this;
        }

        public DynamicLink buildDynamicLink() {
            Uri.Builder b = new Uri.Builder().scheme("https").authority(domain).path("/");
            add(b, "link", link == null ? null : link.toString());
            if (social != null) {
                add(b, "st", social.title);
                add(b, "sd", social.description);
                add(b, "si", social.imageUrl == null ? null : social.imageUrl.toString());
            }
            if (analytics != null) {
                add(b, "utm_source", analytics.source);
                add(b, "utm_medium", analytics.medium);
                add(b, "utm_campaign", analytics.campaign);
            }
            return new DynamicLink(b.build());
        }

        private static void add(Uri.Builder b, String key, String value) {
            if (value != null) {
                b.appendQueryParameter(key, value);
            }
        }

        /**
         * This stub makes the short path locally from a CRC32 of the long link written in base 36
         * and returns an already finished task; the library asks the Dynamic Links server for the
         * short link.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            Uri longUri = longLink != null ? longLink : buildDynamicLink().getUri();
            CRC32 crc = new CRC32();
            crc.update(longUri.toString().getBytes());
            Uri shortLink = new Uri.Builder().scheme("https").authority(longUri.getAuthority())
                    .path(Long.toString(crc.getValue(), 36)).build();
            return Tasks.forResult(new ShortDynamicLink(shortLink, shortLink.buildUpon().appendQueryParameter("d", "1").build()));
        }
    }

    public static class AndroidParameters {
        public static class Builder {
            public AndroidParameters build() {
                return new AndroidParameters();
            }
        }
    }

    public static class SocialMetaTagParameters {
        private String title, description;
        private Uri imageUrl;

        public static class Builder {
            private final SocialMetaTagParameters p = new SocialMetaTagParameters();

            public Builder setTitle(String title) {
                p.title = title;
                return this;
            }

            public Builder setDescription(String description) {
                p.description = description;
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                p.imageUrl = imageUrl;
                return this;
            }

            public SocialMetaTagParameters build() {
                return p;
            }
        }
    }

    public static class GoogleAnalyticsParameters {
        private String source, medium, campaign;

        public static class Builder {
            private final GoogleAnalyticsParameters p = new GoogleAnalyticsParameters();

            public Builder setSource(String source) {
                p.source = source;
                return this;
            }

            public Builder setMedium(String medium) {
                p.medium = medium;
                return this;
            }

            public Builder setCampaign(String campaign) {
                p.campaign = campaign;
                return this;
            }

            public GoogleAnalyticsParameters build() {
                return p;
            }
        }
    }
}
