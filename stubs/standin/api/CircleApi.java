/* Stand-in API (see ApiServer): moments — posts, likes, comments and the unread notice of them. */
package standin.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import standin.api.ApiServer.Handler;
import standin.api.ApiServer.Refusal;
import standin.api.ApiServer.Reply;
import standin.api.ApiServer.User;

public class CircleApi {
    private static final int PAGE_SIZE = 10;
    private static final List<Post> posts = new ArrayList<>();
    /** Likes and comments, oldest first. */
    private static final List<Act> acts = new ArrayList<>();
    private static int lastId;

    private static class Post {
        String id;
        User author;
        String text;
        List<String> images;
        String time;
    }

    private static class Act {
        String id;
        Post post;
        User user;
        boolean like;
        String content;
        User replyTo;
        String time;
        boolean read;
    }

    /** Puts a post in, as the app's publish screen would; returns its community_id. */
    public static String addPost(User author, String text, String... images) {
        synchronized (ApiServer.class) {
            Post post = new Post();
            post.id = String.valueOf(++lastId);
            post.author = author;
            post.text = text;
            post.images = new ArrayList<>(Arrays.asList(images));
            post.time = now();
            posts.add(post);
            return post.id;
        }
    }

    static void register(Map<String, Handler> routes) {
        routes.put("/Api/Community/notice", call -> {
            User user = call.user();
            int count = 0;
            String logo = "";
            for (Act act : acts) {
                if (!act.read && act.post.author == user && act.user != user) {
                    count++;
                    logo = act.user.user_logo;
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("count", String.valueOf(count));
            data.put("new_logo", logo);
            return Reply.ok("获取成功", data);
        });
        // The token's own user_id reads the feed (and reads its notices); another reads that user's posts.
        routes.put("/Api/Community/get_community_list_1_1", call -> {
            User viewer = call.user();
            User owner = ApiServer.byId(call.get("user_id"));
            if (owner == null) throw new Refusal("用户不存在");
            int skip = (Math.max(1, call.getInt("p", 1)) - 1) * PAGE_SIZE;
            JSONArray list = new JSONArray();
            for (int i = posts.size() - 1; i >= 0 && list.size() < PAGE_SIZE; i--) {
                Post post = posts.get(i);
                if (!visible(viewer, post) || (owner != viewer && post.author != owner)) continue;
                if (skip-- > 0) continue;
                list.add(json(post));
            }
            if (owner == viewer) {
                for (Act act : acts) if (act.post.author == viewer) act.read = true;
            }
            JSONObject data = new JSONObject(true);
            data.put("list", list);
            return Reply.ok("获取成功", data);
        });
        routes.put("/Api/Community/post_delete", call -> {
            User user = call.user();
            Post post = post(call.get("community_id"), user);
            if (post.author != user) throw new Refusal("只能删除自己的动态");
            posts.remove(post);
            for (Iterator<Act> it = acts.iterator(); it.hasNext(); ) if (it.next().post == post) it.remove();
            return Reply.ok("删除成功", null);
        });
        routes.put("/Api/CommunityLike/post_update", call -> {
            User user = call.user();
            Post post = post(call.get("community_id"), user);
            for (Act act : acts) {
                if (act.like && act.post == post && act.user == user) {
                    acts.remove(act);
                    return Reply.ok("取消点赞", null);
                }
            }
            act(post, user, true, null, null);
            return Reply.ok("点赞成功", null);
        });
        routes.put("/Api/CommunityComment/post_update", call -> {
            User user = call.user();
            String content = call.require("comment_content", "请输入评论内容");
            Post post = post(call.get("community_id"), user);
            User replyTo = ApiServer.byId(call.get("community_comment_id"));
            return Reply.ok("评论成功", act(post, user, false, content, replyTo).id);
        });
        routes.put("/Api/CommunityComment/post_delete", call -> {
            User user = call.user();
            for (Act act : acts) {
                if (!act.like && act.id.equals(call.get("community_comment_id"))) {
                    if (act.user != user) throw new Refusal("只能删除自己的评论");
                    acts.remove(act);
                    return Reply.ok("删除成功", null);
                }
            }
            throw new Refusal("评论不存在");
        });
    }

    /** The pictures of owner's posts that viewer may see, newest first: a profile's moments row. */
    static List<String> images(User viewer, User owner) {
        List<String> images = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            if (posts.get(i).author == owner && visible(viewer, posts.get(i))) images.addAll(posts.get(i).images);
        }
        return images;
    }

    private static boolean visible(User viewer, Post post) {
        return post.author == viewer || FriendApi.canSeeMoments(viewer, post.author);
    }

    private static Post post(String id, User viewer) {
        for (Post post : posts) if (post.id.equals(id) && visible(viewer, post)) return post;
        throw new Refusal("动态不存在");
    }

    private static Act act(Post post, User user, boolean like, String content, User replyTo) {
        Act act = new Act();
        act.id = String.valueOf(++lastId);
        act.post = post;
        act.user = user;
        act.like = like;
        act.content = content;
        act.replyTo = replyTo;
        act.time = now();
        acts.add(act);
        return act;
    }

    private static JSONObject json(Post post) {
        JSONObject json = new JSONObject(true);
        json.put("community_id", post.id);
        json.put("user_id", post.author.user_id);
        json.put("nickname", post.author.nickname);
        json.put("user_logo", post.author.user_logo);
        json.put("content", post.text);
        json.put("create_time", post.time);
        json.put("images", post.images);
        JSONArray likes = new JSONArray();
        JSONArray comments = new JSONArray();
        for (Act act : acts) {
            if (act.post != post) continue;
            JSONObject row = new JSONObject(true);
            row.put("user_id", act.user.user_id);
            row.put("nickname", act.user.nickname);
            if (act.like) {
                likes.add(row);
                continue;
            }
            row.put("comment_id", act.id);
            row.put("user_logo", act.user.user_logo);
            row.put("create_time", act.time);
            row.put("comment_content", act.content);
            row.put("reply_nickname", act.replyTo == null ? "" : act.replyTo.nickname);
            comments.add(row);
        }
        json.put("like", likes);
        json.put("comment", comments);
        return json;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
