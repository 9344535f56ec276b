/*
 * Pairs a list of tags with a list of articles for one entry of the trending reply; Gson fills
 * both from the tags and article keys.
 */
package com.lorravex.retrofitPojos.trending;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrendingResponse {


    /**
     * LatestTag resolves to this package's own type, distinct from the latest package's LatestTag
     * used in article tags.
     */
    @Expose
    @SerializedName("tags")
    private List<LatestTag> tags = null;
    @Expose
    @SerializedName("article")
    private List<Listofarticleresponse> article = null;

    public List<LatestTag> getTags() {
        return tags;
    }

    public void setTags(List<LatestTag> tags) {
        this.tags = tags;
    }

    public List<Listofarticleresponse> getArticle() {
        return article;
    }

    public void setArticle(List<Listofarticleresponse> article) {
        this.article = article;
    }
}
