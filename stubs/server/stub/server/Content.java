// Stand-in for the content side of the app's server: articles of the four types (publish, list, filter, page,
// recommend/random/follow feeds, search and suggestions), likes and collections, comments and replies with their
// likes and deletions, topics, banners, desc pages, tags, hot words, categories and brands. State is kept in memory.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stub.server.ApiServer.fail;
import static stub.server.ApiServer.list;
import static stub.server.ApiServer.num;
import static stub.server.ApiServer.ok;
import static stub.server.ApiServer.page;
import static stub.server.ApiServer.str;

class Content {

    static class Article {
        int id, memberId, topicId, duration, views, hight, provinceId, cityId;
        String type, status = "NORMAL", title = "", content = "", image = "", cover = "", video = "";
        String age = "", skinType = "", skinColor = "";
        long time;
        List<Integer> tags = new ArrayList<>();
        List<Object> product = new ArrayList<>();
        Set<Integer> likes = new LinkedHashSet<>();
    }

    static class Comment {
        int id, articleId, memberId;
        String content, status = "NORMAL";
        long time;
        Set<Integer> likes = new LinkedHashSet<>();
    }

    static class Reply {
        int id, commentId, memberId, targetReplyId, targetMemberId;
        String content, status = "NORMAL";
        long time;
        Set<Integer> likes = new LinkedHashSet<>();
    }

    static class Tag {
        int id;
        String name;
        boolean official, recommend, hot;
    }

    static class Brand {
        int id, categoryId;
        String name;
        boolean official;
    }

    static class Collect {
        int memberId, articleId;
    }

    /** The routes only a logged-in member may call. */
    private static final Set<String> LOGIN_ROUTES = new LinkedHashSet<>(Arrays.asList(
            "POST app/v1/article/diary", "POST app/v1/article/video", "POST app/v1/article/po",
            "POST app/v1/article/question", "DELETE app/v1/article", "GET app/v1/article/follow",
            "POST app/v1/like/article", "DELETE app/v1/like/article", "POST app/v1/like/comment",
            "DELETE app/v1/like/comment", "POST app/v1/like/reply", "DELETE app/v1/like/reply",
            "POST app/v1/collection/article", "DELETE app/v1/collection/article", "GET app/v1/collection/article",
            "POST app/v1/comment/article", "POST app/v1/reply", "DELETE app/v1/comment", "DELETE app/v1/reply"));

    private final ApiServer server;
    final Map<Integer, Article> articles = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<Integer, Reply> replies = new LinkedHashMap<>();
    final List<Collect> collects = new ArrayList<>();
    final List<Tag> tags = new ArrayList<>();
    final List<Brand> brands = new ArrayList<>();
    private int nextArticle = 1, nextComment = 1, nextReply = 1, nextTag = 1, nextBrand = 1;

    Content(ApiServer server) {
        this.server = server;
        for (JsonElement e : server.data.getAsJsonArray("tags")) {
            JsonObject o = e.getAsJsonObject();
            Tag t = new Tag();
            t.id = o.get("id").getAsInt();
            t.name = o.get("name").getAsString();
            t.official = o.get("official").getAsInt() == 1;
            t.recommend = o.get("recommend").getAsInt() == 1;
            t.hot = o.get("hot").getAsInt() == 1;
            tags.add(t);
            nextTag = Math.max(nextTag, t.id + 1);
        }
        for (JsonElement e : server.data.getAsJsonArray("brands")) {
            JsonObject o = e.getAsJsonObject();
            Brand b = new Brand();
            b.id = o.get("brand_id").getAsInt();
            b.name = o.get("name").getAsString();
            b.categoryId = o.get("category_id").getAsInt();
            b.official = true;
            brands.add(b);
            nextBrand = Math.max(nextBrand, b.id + 1);
        }
    }

    ApiServer.Result api(String method, String path, Map<String, String> p) {
        Accounts.Member viewer = server.accounts.viewer(p);
        String route = method + " " + path;
        switch (route) {
            case "GET app/v1/article":
                return articleList(select(p, true), p, viewer);
            case "GET app/v1/article/recommend":
                return articleList(select(p, false), p, viewer);
            case "GET app/v1/article/random": {
                List<Article> list = select(p, false);
                Collections.shuffle(list, server.random);
                int size = num(p, "page_size") > 0 ? num(p, "page_size") : 10;
                return json(list.subList(0, Math.min(size, list.size())), viewer);
            }
            case "GET app/v1/article/diary":
            case "GET app/v1/article/video":
            case "GET app/v1/article/po":
            case "GET app/v1/article/question": {
                Article a = articles.get(num(p, "article_id"));
                if (a == null) {
                    return fail(10002, "文章不存在");
                }
                if (a.status.equals("NORMAL")) {
                    a.views++;
                }
                return ok(articleJson(a, viewer));
            }
            case "GET app/v1/search/hotword": {
                List<Object> words = new ArrayList<>();
                for (JsonElement w : server.data.getAsJsonArray("hotwords")) {
                    words.add(word(w.getAsString()));
                }
                return list(words);
            }
            case "GET app/v1/search/article":
                return searchArticles(p, viewer);
            case "GET app/v1/search/member": {
                List<Object> list = new ArrayList<>();
                for (Accounts.Member m : server.accounts.members.values()) {
                    if (has(m.nickname, str(p, "keyword"))) {
                        list.add(server.accounts.memberJson(m, viewer));
                    }
                }
                return list(page(list, p));
            }
            case "GET app/v1/search/suggest":
                return suggest(p);
            case "GET app/v1/comment/article":
                return commentList(p, viewer);
            case "GET app/v1/comment": {
                Comment c = comments.get(num(p, "comment_id"));
                return c == null ? fail(10002, "评论不存在") : ok(commentJson(c, viewer, 0));
            }
            case "GET app/v1/comment/reply": {
                Reply r = replies.get(num(p, "reply_id"));
                if (r == null) {
                    return fail(10002, "回复不存在");
                }
                Map<String, Object> j = commentJson(comments.get(r.commentId), viewer, 0);
                j.put("reply_status", r.status);
                return ok(j);
            }
            case "GET app/v1/reply":
                return replyList(p, viewer);
            case "GET app/v1/topic":
                return topics(p);
            case "GET app/v1/desc/topic":
                return topicDetail(num(p, "topic_id"));
            case "GET app/v1/desc/po":
            case "GET app/v1/desc/question":
            case "GET app/v1/desc/coterie":
            case "GET app/v1/desc/official_master": {
                JsonObject d = server.data.getAsJsonObject("desc").getAsJsonObject(path.substring("app/v1/desc/".length()));
                List<Article> counted = new ArrayList<>();
                List<String> types = Arrays.asList(d.get("types").getAsString().split(","));
                for (Article a : articles.values()) {
                    if (a.status.equals("NORMAL") && types.contains(a.type)) {
                        counted.add(a);
                    }
                }
                return ok(descJson(d, counted));
            }
            case "GET app/v1/banner": {
                JsonObject all = server.data.getAsJsonObject("banners");
                JsonObject out = new JsonObject();
                for (String position : str(p, "position").split(",")) {
                    if (all.has(position.trim())) {
                        out.add(position.trim(), all.get(position.trim()));
                    }
                }
                return ok(str(p, "position").isEmpty() ? all : out);
            }
            case "GET app/v1/tag/recommend":
            case "GET app/v1/tag/official":
            case "GET app/v1/tag/hot": {
                List<Object> list = new ArrayList<>();
                for (Tag t : tags) {
                    if (path.endsWith("recommend") ? t.recommend : path.endsWith("official") ? t.official : t.hot) {
                        Map<String, Object> j = new LinkedHashMap<>();
                        j.put("id", t.id);
                        j.put("name", t.name);
                        list.add(j);
                    }
                }
                return list(list);
            }
            case "GET app/v1/category": {
                List<Object> list = new ArrayList<>();
                for (JsonElement c : server.data.getAsJsonArray("categories")) {
                    list.add(c);
                }
                return list(page(list, p));
            }
            case "GET app/v1/brand/official": {
                List<Object> list = new ArrayList<>();
                for (Brand b : brands) {
                    if (b.official && has(b.name, str(p, "keyword"))
                            && (num(p, "category_id") == 0 || b.categoryId == num(p, "category_id"))) {
                        list.add(brandJson(b));
                    }
                }
                return list(page(list, p));
            }
            // The app adds a brand without member or token (ChoiceBrandActivity).
            case "POST app/v1/brand":
                return addBrand(str(p, "name").trim(), num(p, "category_id"));
            default:
                break;
        }
        if (!LOGIN_ROUTES.contains(route)) {
            return fail(10404, "接口不存在");
        }
        if (viewer == null) {
            return Accounts.relogin();
        }
        switch (route) {
            case "POST app/v1/article/diary":
            case "POST app/v1/article/video":
            case "POST app/v1/article/po":
            case "POST app/v1/article/question":
                return publish(viewer, path.substring("app/v1/article/".length()).toUpperCase(), p);
            case "DELETE app/v1/article": {
                Article a = articles.get(num(p, "article_id"));
                if (a == null || a.memberId != viewer.id) {
                    return fail(10002, "文章不存在");
                }
                a.status = "DELETED";
                return ok("");
            }
            case "GET app/v1/article/follow": {
                List<Article> list = new ArrayList<>();
                for (Article a : select(p, false)) {
                    if (server.accounts.follows(viewer, a.memberId)) {
                        list.add(a);
                    }
                }
                return articleList(list, p, viewer);
            }
            case "POST app/v1/like/article":
            case "DELETE app/v1/like/article": {
                Article a = articles.get(num(p, "article_id"));
                return a == null ? fail(10002, "文章不存在") : like(a.likes, viewer, method);
            }
            case "POST app/v1/like/comment":
            case "DELETE app/v1/like/comment": {
                Comment c = comments.get(num(p, "comment_id"));
                return c == null ? fail(10002, "评论不存在") : like(c.likes, viewer, method);
            }
            case "POST app/v1/like/reply":
            case "DELETE app/v1/like/reply": {
                Reply r = replies.get(num(p, "reply_id"));
                return r == null ? fail(10002, "回复不存在") : like(r.likes, viewer, method);
            }
            case "POST app/v1/collection/article": {
                Article a = articles.get(num(p, "article_id"));
                if (a == null) {
                    return fail(10002, "文章不存在");
                }
                if (!collected(viewer, a)) {
                    Collect c = new Collect();
                    c.memberId = viewer.id;
                    c.articleId = a.id;
                    collects.add(c);
                }
                return ok("");
            }
            case "DELETE app/v1/collection/article":
                for (int i = collects.size() - 1; i >= 0; i--) {
                    if (collects.get(i).memberId == viewer.id && collects.get(i).articleId == num(p, "article_id")) {
                        collects.remove(i);
                    }
                }
                return ok("");
            case "GET app/v1/collection/article": {
                List<String> types = types(p);
                List<Article> list = new ArrayList<>();
                for (int i = collects.size() - 1; i >= 0; i--) {
                    Article a = articles.get(collects.get(i).articleId);
                    if (collects.get(i).memberId == viewer.id && (types.isEmpty() || types.contains(a.type))) {
                        list.add(a);
                    }
                }
                return articleList(list, p, viewer);
            }
            case "POST app/v1/comment/article":
                return addComment(viewer, p);
            case "POST app/v1/reply":
                return addReply(viewer, p);
            case "DELETE app/v1/comment": {
                Comment c = comments.get(num(p, "comment_id"));
                if (c == null || c.memberId != viewer.id) {
                    return fail(10002, "评论不存在");
                }
                c.status = "DELETED";
                return ok("");
            }
            case "DELETE app/v1/reply": {
                Reply r = replies.get(num(p, "reply_id"));
                if (r == null || r.memberId != viewer.id) {
                    return fail(10002, "回复不存在");
                }
                r.status = "DELETED";
                return ok("");
            }
            default:
                return fail(10404, "接口不存在");
        }
    }

    // ---------------------------------------------------------------- articles

    private static List<String> types(Map<String, String> p) {
        List<String> out = new ArrayList<>();
        for (String t : str(p, "type").split(",")) {
            if (!t.trim().isEmpty()) {
                out.add(t.trim().toUpperCase());
            }
        }
        return out;
    }

    /** Normal articles of the types, topic and tag asked for (and author, if byAuthor), in the order asked for. */
    private List<Article> select(Map<String, String> p, boolean byAuthor) {
        List<String> types = types(p);
        List<Article> out = new ArrayList<>();
        for (Article a : articles.values()) {
            if (a.status.equals("NORMAL") && (types.isEmpty() || types.contains(a.type))
                    && (!byAuthor || num(p, "target_member_id") == 0 || a.memberId == num(p, "target_member_id"))
                    && (num(p, "topic_id") == 0 || a.topicId == num(p, "topic_id"))
                    && (num(p, "tag_id") == 0 || a.tags.contains(num(p, "tag_id")))) {
                out.add(a);
            }
        }
        Collections.reverse(out);
        if (str(p, "order").equals("HOT")) {
            out.sort((x, y) -> heat(y) - heat(x));
        }
        return out;
    }

    private int heat(Article a) {
        return a.likes.size() + commentsOf(a).size() + collectorCount(a) + a.views;
    }

    private ApiServer.Result articleList(List<Article> list, Map<String, String> p, Accounts.Member viewer) {
        return json(page(list, p), viewer);
    }

    private ApiServer.Result json(List<Article> list, Accounts.Member viewer) {
        List<Object> out = new ArrayList<>();
        for (Article a : list) {
            out.add(articleJson(a, viewer));
        }
        return list(out);
    }

    private boolean collected(Accounts.Member m, Article a) {
        for (Collect c : collects) {
            if (m != null && c.memberId == m.id && c.articleId == a.id) {
                return true;
            }
        }
        return false;
    }

    private int collectorCount(Article a) {
        int n = 0;
        for (Collect c : collects) {
            if (c.articleId == a.id) {
                n++;
            }
        }
        return n;
    }

    private List<Comment> commentsOf(Article a) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.articleId == a.id && c.status.equals("NORMAL")) {
                out.add(c);
            }
        }
        return out;
    }

    int articleCount(int member) {
        int n = 0;
        for (Article a : articles.values()) {
            if (a.memberId == member && a.status.equals("NORMAL")) {
                n++;
            }
        }
        return n;
    }

    int collectionCount(int member) {
        int n = 0;
        for (Collect c : collects) {
            if (c.memberId == member) {
                n++;
            }
        }
        return n;
    }

    int commentCount(int member) {
        int n = 0;
        for (Comment c : comments.values()) {
            if (c.memberId == member && c.status.equals("NORMAL")) {
                n++;
            }
        }
        return n;
    }

    /** An article as the app's article beans read it (list items, details, search results, recommendations). */
    private Map<String, Object> articleJson(Article a, Accounts.Member viewer) {
        Accounts.Member author = server.accounts.members.get(a.memberId);
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("article_id", a.id);
        j.put("type", a.type);
        j.put("status", a.status);
        j.put("title", a.title);
        j.put("content", a.content);
        j.put("image", a.image);
        j.put("cover", a.cover);
        j.put("video", a.video);
        j.put("duration", a.duration);
        j.put("hight", a.hight);
        j.put("view_num", a.views);
        j.put("add_time", a.time);
        j.put("comment_num", commentsOf(a).size());
        j.put("like_num", a.likes.size());
        j.put("collection_num", collectorCount(a));
        j.put("like", viewer != null && a.likes.contains(viewer.id) ? 1 : 0);
        j.put("collection", collected(viewer, a) ? 1 : 0);
        j.put("topic_id", a.topicId);
        j.put("member_id", author.id);
        j.put("member_nickname", author.nickname);
        j.put("member_avatar", author.avatar);
        j.put("member_level", author.level);
        j.put("member_follow", server.accounts.follows(viewer, author.id) ? 1 : 0);
        int age = 0;
        try {
            age = Integer.parseInt(a.age.trim());
        } catch (NumberFormatException e) {
            age = 0;
        }
        j.put("age", age);
        j.put("skin_type", a.skinType);
        j.put("skin_color", a.skinColor);
        j.put("province_area_id", a.provinceId);
        j.put("city_area_id", a.cityId);
        j.put("province_area_name", server.accounts.areaName(a.provinceId));
        j.put("city_area_name", server.accounts.areaName(a.cityId));
        List<Object> tagList = new ArrayList<>();
        for (int id : a.tags) {
            for (Tag t : tags) {
                if (t.id == id) {
                    Map<String, Object> tj = new LinkedHashMap<>();
                    tj.put("tag_id", t.id);
                    tj.put("tag_name", t.name);
                    tagList.add(tj);
                }
            }
        }
        j.put("tag", tagList);
        j.put("product", a.product);
        return j;
    }

    private ApiServer.Result publish(Accounts.Member me, String type, Map<String, String> p) {
        Article a = new Article();
        a.type = type;
        a.memberId = me.id;
        a.topicId = num(p, "topic_id");
        a.title = str(p, "title");
        a.content = str(p, "content");
        a.cover = server.resolve(str(p, "cover"));
        a.video = server.resolve(str(p, "video"));
        a.duration = num(p, "duration");
        a.image = server.resolve(str(p, "image"));
        ApiServer.Stored image = server.findObject(str(p, "image"));
        a.hight = image == null ? 0 : image.height;
        a.age = str(p, "age");
        a.skinType = str(p, "skin_type");
        a.skinColor = str(p, "skin_color");
        a.provinceId = num(p, "province_area_id");
        a.cityId = num(p, "city_area_id");
        for (int i = 0; p.containsKey("tag[" + i + "]"); i++) {
            a.tags.add(tag(p.get("tag[" + i + "]").trim()).id);
        }
        if (!str(p, "product").isEmpty()) {
            try {
                for (JsonElement e : new JsonParser().parse(str(p, "product")).getAsJsonArray()) {
                    a.product.add(product(e.getAsJsonObject()));
                }
            } catch (RuntimeException e) {
                return fail(10001, "产品信息格式错误");
            }
        }
        a.id = nextArticle++;
        a.time = server.now();
        articles.put(a.id, a);
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("article_id", a.id);
        return ok(j);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** A product the app sends ({brand_id, brand_series, category_id, core, ..., image:[object keys]}) as the detail shows it. */
    private Map<String, Object> product(JsonObject o) {
        int brandId = o.has("brand_id") ? o.get("brand_id").getAsInt() : 0;
        int categoryId = o.has("category_id") ? o.get("category_id").getAsInt() : 0;
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("brand_id", brandId);
        j.put("brand_name", "");
        for (Brand b : brands) {
            if (b.id == brandId) {
                j.put("brand_name", b.name);
            }
        }
        j.put("brand_series_name", text(o, "brand_series"));
        j.put("category_id", categoryId);
        j.put("category_name", "");
        for (JsonElement c : server.data.getAsJsonArray("categories")) {
            if (c.getAsJsonObject().get("category_id").getAsInt() == categoryId) {
                j.put("category_name", c.getAsJsonObject().get("name").getAsString());
            }
        }
        for (String key : new String[]{"core", "extend", "advantages", "disadvantages", "score"}) {
            j.put(key, text(o, key));
        }
        List<String> images = new ArrayList<>();
        if (o.has("image") && o.get("image").isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray("image")) {
                images.add(server.resolve(e.getAsString()));
            }
        }
        j.put("image", images);
        return j;
    }

    private Tag tag(String name) {
        for (Tag t : tags) {
            if (t.name.equals(name)) {
                return t;
            }
        }
        Tag t = new Tag();
        t.id = nextTag++;
        t.name = name;
        tags.add(t);
        return t;
    }

    private ApiServer.Result like(Set<Integer> likes, Accounts.Member viewer, String method) {
        if (method.equals("POST")) {
            likes.add(viewer.id);
        } else {
            likes.remove(viewer.id);
        }
        return ok("");
    }

    // ---------------------------------------------------------------- search

    private static boolean has(String text, String keyword) {
        return text != null && text.toLowerCase().contains(keyword.trim().toLowerCase());
    }

    private boolean matches(Article a, String keyword) {
        if (has(a.title, keyword) || has(a.content, keyword)) {
            return true;
        }
        for (Tag t : tags) {
            if (a.tags.contains(t.id) && has(t.name, keyword)) {
                return true;
            }
        }
        return false;
    }

    private ApiServer.Result searchArticles(Map<String, String> p, Accounts.Member viewer) {
        List<Article> list = new ArrayList<>();
        for (Article a : select(new LinkedHashMap<String, String>(), false)) {
            if (matches(a, str(p, "keyword"))) {
                list.add(a);
            }
        }
        return articleList(list, p, viewer);
    }

    private static Map<String, Object> word(String w) {
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("word", w);
        return j;
    }

    /** Stored titles, tag names and nicknames that contain the keyword. */
    private ApiServer.Result suggest(Map<String, String> p) {
        String keyword = str(p, "keyword");
        Set<String> words = new LinkedHashSet<>();
        for (Article a : select(new LinkedHashMap<String, String>(), false)) {
            if (!a.title.isEmpty() && has(a.title, keyword)) {
                words.add(a.title);
            }
        }
        for (Tag t : tags) {
            if (has(t.name, keyword)) {
                words.add(t.name);
            }
        }
        for (Accounts.Member m : server.accounts.members.values()) {
            if (has(m.nickname, keyword)) {
                words.add(m.nickname);
            }
        }
        List<Object> list = new ArrayList<>();
        for (String w : words) {
            list.add(word(w));
        }
        return list(page(list, p));
    }

    // ---------------------------------------------------------------- comments and replies

    private List<Reply> repliesOf(Comment c) {
        List<Reply> out = new ArrayList<>();
        for (Reply r : replies.values()) {
            if (r.commentId == c.id && r.status.equals("NORMAL")) {
                out.add(r);
            }
        }
        return out;
    }

    /** A comment as the comment beans read it, with its first replies (extend of them) in "reply". */
    private Map<String, Object> commentJson(Comment c, Accounts.Member viewer, int extend) {
        Accounts.Member author = server.accounts.members.get(c.memberId);
        Article a = articles.get(c.articleId);
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("comment_id", c.id);
        j.put("article_id", a.id);
        j.put("article_type", a.type);
        j.put("article_description", a.title.isEmpty() ? a.content : a.title);
        j.put("member_id", author.id);
        j.put("member_nickname", author.nickname);
        j.put("member_avatar", author.avatar);
        j.put("content", c.content);
        j.put("add_time", c.time);
        j.put("like", viewer != null && c.likes.contains(viewer.id) ? 1 : 0);
        j.put("like_num", c.likes.size());
        List<Reply> rs = repliesOf(c);
        j.put("reply_num", rs.size());
        j.put("status", c.status);
        j.put("reply_status", "");
        List<Object> shown = new ArrayList<>();
        for (Reply r : rs.subList(0, Math.min(extend, rs.size()))) {
            shown.add(replyJson(r, viewer));
        }
        j.put("reply", shown);
        return j;
    }

    private Map<String, Object> replyJson(Reply r, Accounts.Member viewer) {
        Accounts.Member author = server.accounts.members.get(r.memberId);
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("reply_id", r.id);
        j.put("comment_id", r.commentId);
        j.put("member_id", author.id);
        j.put("member_nickname", author.nickname);
        j.put("member_avatar", author.avatar);
        j.put("content", r.content);
        j.put("add_time", r.time);
        j.put("like", viewer != null && r.likes.contains(viewer.id) ? 1 : 0);
        j.put("like_num", r.likes.size());
        j.put("target_reply_id", r.targetReplyId);
        j.put("target_member_id", r.targetMemberId);
        j.put("target_member_nickname", server.accounts.members.get(r.targetMemberId).nickname);
        j.put("status", r.status);
        return j;
    }

    /** Comments of an article (order NEW: newest first, else most liked first), or a member's comments. */
    private ApiServer.Result commentList(Map<String, String> p, Accounts.Member viewer) {
        List<Comment> list = new ArrayList<>();
        int member = num(p, "target_member_id");
        Article a = articles.get(num(p, "article_id"));
        if (member == 0 && a == null) {
            return fail(10002, "文章不存在");
        }
        for (Comment c : comments.values()) {
            if (c.status.equals("NORMAL") && (member != 0 ? c.memberId == member : c.articleId == a.id)) {
                list.add(c);
            }
        }
        Collections.reverse(list);
        if (member == 0 && !str(p, "order").equals("NEW")) {
            list.sort((x, y) -> y.likes.size() - x.likes.size());
        }
        List<Object> out = new ArrayList<>();
        for (Comment c : page(list, p)) {
            out.add(commentJson(c, viewer, num(p, "extend_reply_num")));
        }
        return list(out);
    }

    private ApiServer.Result replyList(Map<String, String> p, Accounts.Member viewer) {
        Comment c = comments.get(num(p, "comment_id"));
        if (c == null) {
            return fail(10002, "评论不存在");
        }
        List<Reply> list = repliesOf(c);
        if (str(p, "order").equals("NEW")) {
            Collections.reverse(list);
        }
        List<Object> out = new ArrayList<>();
        for (Reply r : page(list, p)) {
            out.add(replyJson(r, viewer));
        }
        return list(out);
    }

    private ApiServer.Result addComment(Accounts.Member me, Map<String, String> p) {
        Article a = articles.get(num(p, "article_id"));
        if (a == null || !a.status.equals("NORMAL")) {
            return fail(10002, "文章不存在");
        }
        if (str(p, "content").trim().isEmpty()) {
            return fail(10001, "内容不能为空");
        }
        if (me.speakDeniedExpire > server.now()) {
            return fail(10008, "你已被禁言");
        }
        Comment c = new Comment();
        c.id = nextComment++;
        c.articleId = a.id;
        c.memberId = me.id;
        c.content = str(p, "content");
        c.time = server.now();
        comments.put(c.id, c);
        server.accounts.message(a.memberId, me, "COMMENT", me.nickname + " 评论了你的文章", c.content, String.valueOf(c.id));
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("comment_id", c.id);
        return ok(j);
    }

    private ApiServer.Result addReply(Accounts.Member me, Map<String, String> p) {
        Comment c = comments.get(num(p, "comment_id"));
        if (c == null || !c.status.equals("NORMAL")) {
            return fail(10002, "评论不存在");
        }
        if (str(p, "content").trim().isEmpty()) {
            return fail(10001, "内容不能为空");
        }
        if (me.speakDeniedExpire > server.now()) {
            return fail(10008, "你已被禁言");
        }
        Reply r = new Reply();
        r.targetMemberId = c.memberId;
        if (num(p, "reply_id") != 0) {
            Reply target = replies.get(num(p, "reply_id"));
            if (target == null || target.commentId != c.id) {
                return fail(10002, "回复不存在");
            }
            r.targetReplyId = target.id;
            r.targetMemberId = target.memberId;
        }
        r.id = nextReply++;
        r.commentId = c.id;
        r.memberId = me.id;
        r.content = str(p, "content");
        r.time = server.now();
        replies.put(r.id, r);
        server.accounts.message(r.targetMemberId, me, "REPLY", me.nickname + " 回复了你", r.content, String.valueOf(r.id));
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("reply_id", r.id);
        return ok(j);
    }

    // ---------------------------------------------------------------- topics, desc pages, brands

    private ApiServer.Result topics(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            if (num(p, "recommend") == 1 && t.get("recommend").getAsInt() != 1) {
                continue;
            }
            Map<String, Object> j = new LinkedHashMap<>();
            j.put("topic_id", t.get("topic_id").getAsInt());
            j.put("title", text(t, "title"));
            j.put("thumb", text(t, "thumb"));
            j.put("cover", text(t, "cover"));
            j.put("content", text(t, "content"));
            j.put("object_count", topicArticles(t.get("topic_id").getAsInt()).size());
            list.add(j);
        }
        return list(page(list, p));
    }

    private List<Article> topicArticles(int topicId) {
        List<Article> out = new ArrayList<>();
        for (Article a : articles.values()) {
            if (a.status.equals("NORMAL") && a.topicId == topicId) {
                out.add(a);
            }
        }
        return out;
    }

    private ApiServer.Result topicDetail(int topicId) {
        for (JsonElement e : server.data.getAsJsonArray("topics")) {
            if (e.getAsJsonObject().get("topic_id").getAsInt() == topicId) {
                return ok(descJson(e.getAsJsonObject(), topicArticles(topicId)));
            }
        }
        return fail(10002, "话题不存在");
    }

    /** A desc page: its title, cover and content, the number of its articles and their latest authors. */
    private Map<String, Object> descJson(JsonObject d, List<Article> counted) {
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("title", text(d, "title"));
        j.put("cover", text(d, "cover"));
        j.put("content", text(d, "content"));
        j.put("object_count", counted.size());
        Set<Integer> authors = new LinkedHashSet<>();
        for (int i = counted.size() - 1; i >= 0 && authors.size() < 10; i--) {
            authors.add(counted.get(i).memberId);
        }
        List<Object> arr = new ArrayList<>();
        for (int id : authors) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("member_id", id);
            m.put("member_avatar", server.accounts.members.get(id).avatar);
            arr.add(m);
        }
        j.put("member_arr", arr);
        return j;
    }

    private static Map<String, Object> brandJson(Brand b) {
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("brand_id", b.id);
        j.put("name", b.name);
        j.put("category_id", b.categoryId);
        return j;
    }

    private ApiServer.Result addBrand(String name, int categoryId) {
        if (name.isEmpty()) {
            return fail(10001, "请输入品牌名称");
        }
        for (Brand b : brands) {
            if (b.name.equals(name) && b.categoryId == categoryId) {
                return ok(brandJson(b));
            }
        }
        Brand b = new Brand();
        b.id = nextBrand++;
        b.name = name;
        b.categoryId = categoryId;
        brands.add(b);
        return ok(brandJson(b));
    }
}
