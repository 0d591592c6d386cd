/*
 * Gson target for the homeCards answer: a contentList array whose entries each hold a title and an
 * image URL for HomeAdapter.
 */
package com.valnedor.zjwt.bean;

import java.util.List;

public class HomeCardBean {
    private List<ContentListBean> contentList;

    public List<ContentListBean> getContentList() {
        return contentList;
    }

    public static class ContentListBean {
        private String title;
        private String image;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }
    }
}
