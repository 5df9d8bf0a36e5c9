// Stand-in for the account side of the app's server: SMS codes, members and their tokens (mobile and social login,
// binding, logout, profile edits), follows and fans, messages, check-in with its streak and coin records, addresses,
// share callbacks, areas, config, version and crash reports. State is kept in memory.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stub.server.ApiServer.fail;
import static stub.server.ApiServer.list;
import static stub.server.ApiServer.num;
import static stub.server.ApiServer.ok;
import static stub.server.ApiServer.page;
import static stub.server.ApiServer.str;

class Accounts {

    static final int RELOGIN = 21005;

    static class Member {
        int id, provinceId, cityId, level = 1, currency, checkinDays, streak;
        long lastCheckin, speakDeniedExpire;
        String mobile = "", token = "", nickname = "", avatar = "", sex = "", signature = "", birthday = "";
        String skinType = "", skinColor = "", master = "COMMON";
        Map<String, String> social = new HashMap<>();
    }

    static class Follow {
        int from, to;
        long time;
    }

    static class Message {
        int id, to;
        String type, title, content, thumb, ref;
        long time;
    }

    static class Coin {
        int memberId, amount;
        String name;
        long time;
    }

    static class Address {
        int id, memberId, provinceId, cityId, districtId, streetId, acquiesce;
        String name = "", address = "", mobile = "";
    }

    private final ApiServer server;
    final Map<Integer, Member> members = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<Follow> follows = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<Coin> coins = new ArrayList<>();
    final List<Address> addresses = new ArrayList<>();
    final List<Map<String, String>> errorReports = new ArrayList<>();
    final Map<Integer, JsonObject> areas = new LinkedHashMap<>();
    private int nextMember = 1, nextMessage = 1, nextAddress = 1;

    Accounts(ApiServer server) {
        this.server = server;
        for (JsonElement e : server.data.getAsJsonArray("areas")) {
            areas.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
    }

    /** The member whose member_id and token the request carries and this server issued, or null. */
    Member viewer(Map<String, String> p) {
        Member m = members.get(num(p, "member_id"));
        // A request that carries its token without member_id (the mine tab's profile) is known by the token alone.
        if (m == null && !p.containsKey("member_id")) {
            for (Member each : members.values()) {
                if (each.token.equals(p.get("token"))) {
                    m = each;
                }
            }
        }
        return m != null && !m.token.isEmpty() && m.token.equals(p.get("token")) ? m : null;
    }

    static ApiServer.Result relogin() {
        return fail(RELOGIN, "登录已失效，请重新登录");
    }

    ApiServer.Result api(String method, String path, Map<String, String> p) {
        String route = method + " " + path;
        switch (route) {
            case "GET app/v1/config":
                return ok(server.data.get("config"));
            case "GET app/v1/version":
                return ok(server.data.get("version"));
            case "POST app/v1/error_report":
                errorReports.add(p);
                return ok("");
            case "GET app/v1/area":
                return areas(num(p, "parent_id"));
            case "GET app/v1/smscode":
                return smsCode(str(p, "mobile"));
            case "POST app/v1/member/mobile_login":
                return mobileLogin(str(p, "mobile"), str(p, "smscode"));
            case "POST app/v1/member/social_login":
                return socialLogin(str(p, "social_platform"), str(p, "uid"));
            case "GET app/v1/member/info":
                return memberInfo(p);
            case "GET app/v1/member/random":
                return randomMembers(p);
            case "GET app/v1/member/recommend":
                return masters(p, true);
            case "GET app/v1/member":
                return masters(p, false);
            default:
                break;
        }
        if (!route.startsWith("GET app/v1/member/") && !route.startsWith("POST app/v1/member/")
                && !route.startsWith("PUT app/v1/member/") && !route.startsWith("DELETE app/v1/member/")
                && !route.equals("GET app/v1/message") && !route.equals("POST app/v1/share/callback")) {
            return null;
        }
        Member me = viewer(p);
        if (me == null) {
            return relogin();
        }
        switch (route) {
            case "POST app/v1/member/logout":
                me.token = "";
                return ok("");
            case "PUT app/v1/member/info":
                return updateInfo(me, p);
            case "POST app/v1/member/mobile_bind":
                return bindMobile(me, str(p, "mobile"), str(p, "smscode"));
            case "POST app/v1/member/social_bind":
                return bindSocial(me, str(p, "social_platform"), str(p, "uid"));
            case "GET app/v1/member/checkin":
                return ok(checkJson(me));
            case "POST app/v1/member/checkin":
                return checkin(me);
            case "GET app/v1/member/currency":
                return currency(me, p);
            case "GET app/v1/member/address":
                return addressList(me);
            case "POST app/v1/member/address":
                return saveAddress(me, new Address(), p);
            case "PUT app/v1/member/address":
            case "DELETE app/v1/member/address":
                Address a = null;
                for (Address x : addresses) {
                    if (x.id == num(p, "address_id") && x.memberId == me.id) {
                        a = x;
                    }
                }
                if (a == null) {
                    return fail(10002, "地址不存在");
                }
                if (method.equals("PUT")) {
                    return saveAddress(me, a, p);
                }
                addresses.remove(a);
                return ok("");
            case "POST app/v1/member/follow":
                return follow(me, num(p, "target_member_id"));
            case "DELETE app/v1/member/follow":
                unfollow(me.id, num(p, "target_member_id"));
                return ok("");
            case "GET app/v1/member/follow":
            case "GET app/v1/member/fans":
                return followList(me, p, route.endsWith("follow"));
            case "GET app/v1/message":
                return messageList(me, p);
            case "POST app/v1/share/callback":
                addCoins(me, "分享", server.data.getAsJsonObject("rules").get("share_currency").getAsInt());
                return ok("");
            default:
                return fail(10404, "接口不存在");
        }
    }

    // ---------------------------------------------------------------- login

    private ApiServer.Result smsCode(String mobile) {
        if (mobile.trim().isEmpty()) {
            return fail(10001, "请输入手机号");
        }
        // Nothing here sends the code to the phone, as an SMS service would. The six-digit code is
        // only stored in smsCodes and passed to server.log, so a tester has to read it from there
        // to log in.
        String code = String.format("%06d", server.random.nextInt(1000000));
        smsCodes.put(mobile, code);
        server.log(mobile + " -> " + code);
        return ok("");
    }

    private boolean takeCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    private Member newMember() {
        Member m = new Member();
        m.id = nextMember++;
        m.nickname = "用户" + m.id;
        members.put(m.id, m);
        return m;
    }

    private ApiServer.Result loggedIn(Member m, int regist) {
        m.token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> j = memberJson(m, m);
        j.put("token", m.token);
        j.put("regist", regist);
        return ok(j);
    }

    private ApiServer.Result mobileLogin(String mobile, String code) {
        if (!takeCode(mobile, code)) {
            return fail(10003, "验证码错误");
        }
        for (Member m : members.values()) {
            if (m.mobile.equals(mobile)) {
                return loggedIn(m, 0);
            }
        }
        Member m = newMember();
        m.mobile = mobile;
        return loggedIn(m, 1);
    }

    private ApiServer.Result socialLogin(String platform, String uid) {
        if (platform.isEmpty() || uid.isEmpty()) {
            return fail(10001, "参数错误");
        }
        Member bound = bySocial(platform, uid);
        if (bound != null) {
            return loggedIn(bound, 0);
        }
        Member m = newMember();
        m.social.put(platform, uid);
        return loggedIn(m, 1);
    }

    private Member bySocial(String platform, String uid) {
        for (Member m : members.values()) {
            if (uid.equals(m.social.get(platform))) {
                return m;
            }
        }
        return null;
    }

    private ApiServer.Result bindMobile(Member me, String mobile, String code) {
        if (!takeCode(mobile, code)) {
            return fail(10003, "验证码错误");
        }
        for (Member m : members.values()) {
            if (m != me && m.mobile.equals(mobile)) {
                return fail(10005, "该手机号已绑定其他账号");
            }
        }
        me.mobile = mobile;
        return ok("");
    }

    private ApiServer.Result bindSocial(Member me, String platform, String uid) {
        if (platform.isEmpty() || uid.isEmpty()) {
            return fail(10001, "参数错误");
        }
        Member bound = bySocial(platform, uid);
        if (bound != null && bound != me) {
            return fail(10005, "该账号已绑定其他用户");
        }
        me.social.put(platform, uid);
        return ok("");
    }

    // ---------------------------------------------------------------- members

    private ApiServer.Result updateInfo(Member me, Map<String, String> p) {
        if (!str(p, "nickname").isEmpty()) me.nickname = str(p, "nickname");
        if (!str(p, "sex").isEmpty()) me.sex = str(p, "sex");
        if (!str(p, "avatar").isEmpty()) me.avatar = server.resolve(str(p, "avatar"));
        if (!str(p, "signature").isEmpty()) me.signature = str(p, "signature");
        if (!str(p, "birthday").isEmpty()) me.birthday = str(p, "birthday");
        if (!str(p, "skin_type").isEmpty()) me.skinType = str(p, "skin_type");
        if (!str(p, "skin_color").isEmpty()) me.skinColor = str(p, "skin_color");
        if (num(p, "province_area_id") != 0) me.provinceId = num(p, "province_area_id");
        if (num(p, "city_area_id") != 0) me.cityId = num(p, "city_area_id");
        return ok(memberJson(me, me));
    }

    private ApiServer.Result memberInfo(Map<String, String> p) {
        Member viewer = viewer(p);
        int target = num(p, "target_member_id");
        if (target == 0) {
            if (viewer == null) {
                return relogin();
            }
            target = viewer.id;
        }
        Member m = members.get(target);
        return m == null ? fail(10002, "用户不存在") : ok(memberJson(m, viewer));
    }

    String age(String birthday) {
        try {
            return String.valueOf(Period.between(LocalDate.parse(birthday), today()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    String areaName(int id) {
        JsonObject a = areas.get(id);
        return a == null ? "" : a.get("name").getAsString();
    }

    boolean follows(Member from, int to) {
        if (from == null) {
            return false;
        }
        for (Follow f : follows) {
            if (f.from == from.id && f.to == to) {
                return true;
            }
        }
        return false;
    }

    private int count(int member, boolean fans) {
        int n = 0;
        for (Follow f : follows) {
            if ((fans ? f.to : f.from) == member) {
                n++;
            }
        }
        return n;
    }

    /** A member as the app's member beans read it; mobile, currency and address count only for the member. */
    Map<String, Object> memberJson(Member m, Member viewer) {
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("member_id", m.id);
        j.put("nickname", m.nickname);
        j.put("avatar", m.avatar);
        j.put("sex", m.sex);
        j.put("signature", m.signature);
        j.put("birthday", m.birthday);
        j.put("age", age(m.birthday));
        j.put("skin_type", m.skinType);
        j.put("skin_color", m.skinColor);
        j.put("province_area_id", m.provinceId);
        j.put("city_area_id", m.cityId);
        j.put("province_area_name", areaName(m.provinceId));
        j.put("city_area_name", areaName(m.cityId));
        j.put("master", m.master);
        j.put("level", m.level);
        j.put("fans_num", count(m.id, true));
        j.put("follow_num", count(m.id, false));
        j.put("article_num", server.content.articleCount(m.id));
        j.put("collection_num", server.content.collectionCount(m.id));
        j.put("comment_num", server.content.commentCount(m.id));
        boolean followed = follows(viewer, m.id);
        j.put("follow", followed ? 1 : 0);
        j.put("achother_fans", followed ? 1 : 0);
        j.put("speak_denied_expire", m.speakDeniedExpire);
        j.put("bind_wechat", m.social.containsKey("WECHAT") ? 1 : 0);
        j.put("bind_weibo", m.social.containsKey("WEIBO") ? 1 : 0);
        if (m == viewer) {
            j.put("mobile", m.mobile);
            j.put("currency", m.currency);
            int n = 0;
            for (Address a : addresses) {
                if (a.memberId == m.id) {
                    n++;
                }
            }
            j.put("address_num", n);
        }
        return j;
    }

    private List<Member> withMaster(Map<String, String> p, Member except) {
        List<Member> out = new ArrayList<>();
        for (Member m : members.values()) {
            if (m != except && (str(p, "master").isEmpty() || m.master.equals(str(p, "master")))) {
                out.add(m);
            }
        }
        return out;
    }

    private List<Object> json(List<Member> list, Member viewer) {
        List<Object> out = new ArrayList<>();
        for (Member m : list) {
            out.add(memberJson(m, viewer));
        }
        return out;
    }

    private ApiServer.Result randomMembers(Map<String, String> p) {
        Member viewer = viewer(p);
        List<Member> list = withMaster(p, viewer);
        Collections.shuffle(list, server.random);
        int size = num(p, "page_size") > 0 ? num(p, "page_size") : 10;
        return list(json(list.subList(0, Math.min(size, list.size())), viewer));
    }

    /**
     * Members of the master status asked for; the recommended list leaves out the viewer and whom the viewer follows,
     * and puts the most followed first.
     */
    private ApiServer.Result masters(Map<String, String> p, boolean byFans) {
        List<Member> list = withMaster(p, byFans ? viewer(p) : null);
        if (byFans) {
            list.removeIf(m -> follows(viewer(p), m.id));
            list.sort((a, b) -> count(b.id, true) - count(a.id, true));
        }
        return list(json(page(list, p), viewer(p)));
    }

    // ---------------------------------------------------------------- follows and messages

    private ApiServer.Result follow(Member me, int target) {
        Member t = members.get(target);
        if (t == null) {
            return fail(10002, "用户不存在");
        }
        if (t == me) {
            return fail(10007, "不能关注自己");
        }
        if (!follows(me, target)) {
            Follow f = new Follow();
            f.from = me.id;
            f.to = target;
            f.time = server.now();
            follows.add(f);
            message(target, me, "FANS", me.nickname + " 关注了你", "", String.valueOf(me.id));
        }
        return ok("");
    }

    private void unfollow(int from, int to) {
        for (int i = follows.size() - 1; i >= 0; i--) {
            if (follows.get(i).from == from && follows.get(i).to == to) {
                follows.remove(i);
            }
        }
    }

    private ApiServer.Result followList(Member me, Map<String, String> p, boolean following) {
        List<Member> list = new ArrayList<>();
        for (int i = follows.size() - 1; i >= 0; i--) {
            Follow f = follows.get(i);
            if ((following ? f.from : f.to) == me.id) {
                list.add(members.get(following ? f.to : f.from));
            }
        }
        return list(json(page(list, p), me));
    }

    /** A message to a member about what another did (not sent to oneself). */
    void message(int to, Member from, String type, String title, String content, String ref) {
        if (to == from.id) {
            return;
        }
        Message m = new Message();
        m.id = nextMessage++;
        m.to = to;
        m.type = type;
        m.title = title;
        m.content = content;
        m.thumb = from.avatar;
        m.ref = ref;
        m.time = server.now();
        messages.add(m);
    }

    private ApiServer.Result messageList(Member me, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message m = messages.get(i);
            if (m.to == me.id) {
                Map<String, Object> j = new LinkedHashMap<>();
                j.put("message_id", m.id);
                j.put("type", m.type);
                j.put("title", m.title);
                j.put("content", m.content);
                j.put("add_time", m.time);
                j.put("thumb", m.thumb);
                j.put("ref", m.ref);
                list.add(j);
            }
        }
        return list(page(list, p));
    }

    // ---------------------------------------------------------------- check-in and coins

    LocalDate today() {
        return day(server.now());
    }

    private static LocalDate day(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private Map<String, Object> checkJson(Member m) {
        boolean running = m.lastCheckin > 0 && !day(m.lastCheckin).isBefore(today().minusDays(1));
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("checkin_day", m.checkinDays);
        j.put("sustain_day", running ? m.streak : 0);
        j.put("currency", m.currency);
        j.put("update_time", m.lastCheckin);
        return j;
    }

    private ApiServer.Result checkin(Member me) {
        if (me.lastCheckin > 0 && day(me.lastCheckin).equals(today())) {
            return fail(10004, "今天已经签到过了");
        }
        boolean running = me.lastCheckin > 0 && day(me.lastCheckin).equals(today().minusDays(1));
        me.streak = running ? me.streak + 1 : 1;
        me.checkinDays++;
        me.lastCheckin = server.now();
        addCoins(me, "签到", server.data.getAsJsonObject("rules").get("checkin_currency").getAsInt());
        return ok(checkJson(me));
    }

    private void addCoins(Member m, String name, int amount) {
        Coin c = new Coin();
        c.memberId = m.id;
        c.name = name;
        c.amount = amount;
        c.time = server.now();
        coins.add(c);
        m.currency += amount;
    }

    private ApiServer.Result currency(Member me, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (int i = coins.size() - 1; i >= 0; i--) {
            Coin c = coins.get(i);
            if (c.memberId == me.id) {
                Map<String, Object> j = new LinkedHashMap<>();
                j.put("currency_name", c.name);
                j.put("currency", c.amount);
                j.put("add_time", c.time);
                list.add(j);
            }
        }
        return list(page(list, p));
    }

    // ---------------------------------------------------------------- addresses and areas

    private ApiServer.Result saveAddress(Member me, Address a, Map<String, String> p) {
        if (p.containsKey("province_area_id")) a.provinceId = num(p, "province_area_id");
        if (p.containsKey("city_area_id")) a.cityId = num(p, "city_area_id");
        if (p.containsKey("district_area_id")) a.districtId = num(p, "district_area_id");
        if (p.containsKey("street_area_id")) a.streetId = num(p, "street_area_id");
        if (p.containsKey("name")) a.name = str(p, "name");
        if (p.containsKey("address")) a.address = str(p, "address");
        if (p.containsKey("mobile")) a.mobile = str(p, "mobile");
        if (p.containsKey("acquiesce")) a.acquiesce = num(p, "acquiesce");
        if (a.id == 0) {
            a.id = nextAddress++;
            a.memberId = me.id;
            addresses.add(a);
        }
        if (a.acquiesce == 1) {
            for (Address x : addresses) {
                if (x != a && x.memberId == me.id) {
                    x.acquiesce = 0;
                }
            }
        }
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("address_id", a.id);
        return ok(j);
    }

    private ApiServer.Result addressList(Member me) {
        List<Object> list = new ArrayList<>();
        for (Address a : addresses) {
            if (a.memberId == me.id) {
                Map<String, Object> j = new LinkedHashMap<>();
                j.put("address_id", a.id);
                j.put("province_area_id", a.provinceId);
                j.put("city_area_id", a.cityId);
                j.put("district_area_id", a.districtId);
                j.put("street_area_id", a.streetId);
                j.put("province_area_name", areaName(a.provinceId));
                j.put("city_area_name", areaName(a.cityId));
                j.put("district_area_name", areaName(a.districtId));
                j.put("street_area_name", areaName(a.streetId));
                j.put("address", a.address);
                j.put("name", a.name);
                j.put("mobile", a.mobile);
                j.put("acquiesce", a.acquiesce);
                list.add(j);
            }
        }
        return list(list);
    }

    private ApiServer.Result areas(int parent) {
        List<Object> list = new ArrayList<>();
        for (JsonObject a : areas.values()) {
            if (a.get("parent_id").getAsInt() == parent) {
                list.add(a);
            }
        }
        return list(list);
    }
}
