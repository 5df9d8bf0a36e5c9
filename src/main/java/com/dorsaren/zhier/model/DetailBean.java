/*
 * Holds one post's detail: its author (id, nickname, avatar, level, follow state), title, content,
 * media fields, counts, the author's profile fields, and two lists of tags and products. Most
 * fields are read-only. member_follow, like and collection have setters, so those three states can
 * be changed in place on a loaded detail. The nested TagBean and ProductBean are separate from
 * other classes in this package with the same simple name, so code outside must name
 * DetailBean.TagBean and DetailBean.ProductBean.
 */
package com.dorsaren.zhier.model;

import java.util.List;

public class DetailBean {
    private int member_id;
    private String member_nickname;
    private String member_avatar;
    private int member_level;
    private int member_follow;
    private String title;
    private String content;
    private String status;
    /**
     * image is a single String here, while ProductBean.image is a List<String>.
     */
    private String image;
    private String cover;
    private String video;
    private int duration;
    private int view_num;
    private long add_time;
    private int comment_num;
    private int like;
    private int collection;
    /**
     * age is an int here, while UserBean holds age as a String.
     */
    private int age;
    private String skin_type;
    private String skin_color;
    private String province_area_name;
    private String city_area_name;
    /**
     * Both lists are null, not empty, when the data lacks them, so check before iterating.
     */
    private List<TagBean> tag;
    private List<ProductBean> product;

    public int getMember_id() {
        return member_id;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public int getMember_level() {
        return member_level;
    }

    public int getMember_follow() {
        return member_follow;
    }

    /**
     * member_follow, like and collection are ints, not booleans, and each setter stores whatever
     * value the caller passes.
     */
    public void setMember_follow(int member_follow) {
        this.member_follow = member_follow;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getStatus() {
        return status;
    }

    public String getImage() {
        return image;
    }

    public String getCover() {
        return cover;
    }

    public String getVideo() {
        return video;
    }

    public int getDuration() {
        return duration;
    }

    public int getView_num() {
        return view_num;
    }

    public long getAdd_time() {
        return add_time;
    }

    public int getComment_num() {
        return comment_num;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public int getAge() {
        return age;
    }

    public String getSkin_type() {
        return skin_type;
    }

    public String getSkin_color() {
        return skin_color;
    }

    public String getProvince_area_name() {
        return province_area_name;
    }

    public String getCity_area_name() {
        return city_area_name;
    }

    public List<TagBean> getTag() {
        return tag;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    /**
     * A tag with an id and a name, both settable so the app can build tags itself, plus a chick
     * flag that starts false.
     */
    public static class TagBean {
        private int tag_id;
        private String tag_name;
        private boolean chick;

        public int getTag_id() {
            return tag_id;
        }

        public void setTag_id(int tag_id) {
            this.tag_id = tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public void setChick(boolean chick) {
            this.chick = chick;
        }
    }

    /**
     * One product in the post, read-only: brand, series and category names, the text fields core,
     * extend, advantages and disadvantages, a score, and images.
     */
    public static class ProductBean {
        private String brand_name;
        private String brand_series_name;
        private String category_name;
        private String core;
        private String extend;
        private String advantages;
        private String disadvantages;
        /**
         * score is a String, so parse it before doing any arithmetic with it.
         */
        private String score;
        /**
         * A list of image strings, null when absent.
         */
        private List<String> image;

        public String getBrand_name() {
            return brand_name;
        }

        public String getBrand_series_name() {
            return brand_series_name;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getCore() {
            return core;
        }

        public String getExtend() {
            return extend;
        }

        public String getAdvantages() {
            return advantages;
        }

        public String getDisadvantages() {
            return disadvantages;
        }

        public String getScore() {
            return score;
        }

        public List<String> getImage() {
            return image;
        }
    }
}
