/*
 * Groups one read_article object with its related_articles and related_tags arrays, as Gson
 * decodes them from a single element of the response list. The fields are independent of each
 * other and are set only through their annotations or their setters.
 */
package com.lorravex.retrofitPojos.seperatearticle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SeperateResponseClass {
        @SerializedName("read_article")
        @Expose
        private SeperateReadArticle readArticle;
        /**
         * Both lists start null and stay null when their key is absent, so a caller must check for
         * null before iterating.
         */
        @SerializedName("related_articles")
        @Expose
        private List<SeperateRelatedArticle> relatedArticles = null;
        @SerializedName("related_tags")
        @Expose
        private List<SeperateRelatedTag> relatedTags = null;

        public SeperateReadArticle getReadArticle() {
            return readArticle;
        }

        public void setReadArticle(SeperateReadArticle readArticle) {
            this.readArticle = readArticle;
        }

        public List<SeperateRelatedArticle> getRelatedArticles() {
            return relatedArticles;
        }

        public void setRelatedArticles(List<SeperateRelatedArticle> relatedArticles) {
            this.relatedArticles = relatedArticles;
        }

        public List<SeperateRelatedTag> getRelatedTags() {
            return relatedTags;
        }

        public void setRelatedTags(List<SeperateRelatedTag> relatedTags) {
            this.relatedTags = relatedTags;
        }

    }
