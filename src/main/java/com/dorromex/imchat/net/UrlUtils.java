/*
 * Builds clickable chat text and holds the server endpoint addresses used by the app.
 * formatUrlString copies the given text into a SpannableStringBuilder and scans it twice. The
 * first pass finds web-style links and the second finds eleven-digit mobile numbers, and each
 * match gets a click span. Tapping a link opens it with ACTION_VIEW, and tapping a number opens
 * the dialer. The remaining members are static string constants, each formed by joining APIHTTP
 * with a path, and are shared by whatever code issues requests.
 */
package com.dorromex.imchat.net;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.dorromex.imchat.ui.main.find.friendcircle.spannable.SpannableClickable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Has no instance state; every member is static, so it is used without construction.
 */
public class UrlUtils {
    /**
     * Base address for every endpoint below. It and each derived field are static final strings
     * built only from literals and this constant, so they are compile-time constants copied into
     * the code that reads them. A change here takes effect in callers only once those callers are
     * recompiled.
     */
    public static final String APIHTTP = "https://chatserver.example/";

    /**
     * Returns a new builder holding value with click spans added. Both scans run over the original
     * value, so the matcher offsets line up with the builder's characters, which are identical to
     * value's.
     */
    public static SpannableStringBuilder formatUrlString(String value) {
        SpannableStringBuilder spannableStringBuilder;
        if (!TextUtils.isEmpty(value)) {
            spannableStringBuilder = new SpannableStringBuilder(value);
            // An exception from pattern compilation or span setting is caught below and only
            // printed. The builder is still returned, keeping whatever spans were attached before
            // the failure.
            try {
                Pattern p = Pattern.compile("(http|https|ftp|svn)://([a-zA-Z0-9_%:-]+[/?.?])+[a-zA-Z0-9_%:-]*\\??([a-zA-Z0-9_%-]*=[a-zA-Z0-9_%-]*&?)*");
                Matcher m = p.matcher(value);
                // find() resumes after the previous match, so links found in this pass never
                // overlap one another.
                while (m.find()) {
                    // Captured in a final local so each span's click handler opens its own match
                    // rather than a later one.
                    final String url = m.group();
                    if (!TextUtils.isEmpty(url)) {
                        // The span covers exactly m.start() to m.end(); SPAN_EXCLUSIVE_EXCLUSIVE
                        // keeps text later inserted at either edge out of the link.
                        spannableStringBuilder.setSpan(new SpannableClickable() {
                            public void onClick(View widget) {
                                Uri uri = Uri.parse(url);

                                // The context is taken from the tapped view at click time, so the
                                // span holds no reference to a caller's context.
                                Context context = widget.getContext();

                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                                // Passing the package name as the browser application id lets a
                                // browser reuse one window for links from this app rather than
                                // opening a new one per tap.
                                intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
                                context.startActivity(intent);
                            }
                        }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // Matches an 11-digit number: '1', then one of 3, 4, 5, 7 or 8, then nine digits,
                // e.g. "13812345678". The pattern has no boundaries, so inside a longer digit run
                // it takes the first such window. For example, in "9913812345678" it matches
                // "13812345678".
                p = Pattern.compile("[1][34578][0-9]{9}");
                // Matching restarts on the original value, not on the builder, so the link spans
                // from the first pass do not shift these offsets.
                m = p.matcher(value);
                while (m.find()) {
                    // Held as a final local for the same reason as url: each dial span must keep
                    // its own number.
                    final String phone = m.group();
                    if (!TextUtils.isEmpty(phone)) {
                        spannableStringBuilder.setSpan(new SpannableClickable() {
                            public void onClick(View widget) {
                                Context context = widget.getContext();

                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still places the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:".concat(phone)));
                                // NEW_TASK lets the dialer start even when the view's context is
                                // not an Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Null and empty input both reach this branch, so a missing message still yields a
            // non-null, span-free builder.
            spannableStringBuilder =new SpannableStringBuilder();
        }
        return spannableStringBuilder;
    }

    /**
     * Endpoint constants follow. Each is APIHTTP plus a path joined with no separator inserted, so
     * each path's own text decides what follows the base address's trailing slash.
     */
    public static final String getAreaCodeUrl = UrlUtils.APIHTTP + "/Api/PublicApi/setAreaCode";

    public static final String get_apply_friends_list = APIHTTP + "Api/FriendsApi/getNewFriendList";
    public static final String reviewed_friends = UrlUtils.APIHTTP + "/Api/FriendsApi/doHandleApply";
    public static final String getUspost_apply_friendrInfo = UrlUtils.APIHTTP + "/Api/FriendsApi/submitApply";
    public static final String get_user_friend_list = APIHTTP + "Api/FriendsApi/getUserFriendList";
    public static final String get_push_list = UrlUtils.APIHTTP + "/Api/UserApi/getSysMsgList";
    public static final String getcode = UrlUtils.APIHTTP + "/Api/PublicApi/smsCode";
    public static final String register = UrlUtils.APIHTTP + "/Api/PublicApi/register";
    /**
     * Lies under the Home/Index section rather than Api, like about, aboutHongBaoYouXi,
     * rechargeDescription, ioschecks and presentation below.
     */
    public static final String homeregister = UrlUtils.APIHTTP + "Home/Index/register";
    public static final String login = UrlUtils.APIHTTP + "/Api/PublicApi/login";
    /**
     * 微信登录
     */
    public static final String loginByWx = UrlUtils.APIHTTP + "/Api/PublicApi/WxLogin";
    public static final String findPwdSave = UrlUtils.APIHTTP + "/Api/PublicApi/findPwdSave";

    public static final String getUserinfo = UrlUtils.APIHTTP + "/Api/UserApi/getUserinfo";
    public static final String addDelManager = UrlUtils.APIHTTP + "/Api/Group/addDelManager";
    /**
     * 编辑个人信息
     */
    public static final String editUserInfo = UrlUtils.APIHTTP + "/Api/UserApi/editUserInfo";
    /**
     * Its name differs from getUserinfo above only in the case of one letter, yet it addresses a
     * different action (getInfo rather than getUserinfo). The two are easy to swap by mistake.
     */
    public static final String getUserInfo = UrlUtils.APIHTTP + "/Api/UserApi/getInfo";
    public static final String exitLogon = UrlUtils.APIHTTP + "/Api/UserApi/logout";
    public static final String checkUserVerify = UrlUtils.APIHTTP + "/Api/UserVerifyApi/checkUserVerify";
    /**
     * Holds the same string as findPwdSave despite the different name. They are separate
     * constants, so editing one leaves the other unchanged.
     */
    public static final String checkpwd = UrlUtils.APIHTTP + "/Api/PublicApi/findPwdSave";
    public static final String searchUser = UrlUtils.APIHTTP + "/Api/FriendsApi/searchUser";

    public static final String get_group_info = UrlUtils.APIHTTP + "/Api/Group/get_group_info";
    public static final String group = UrlUtils.APIHTTP + "/Api/Group/myGroups";
    public static final String setGroupProtection = UrlUtils.APIHTTP + "/Api/Group/setGroupProtection";
    public static final String inviteFriends = UrlUtils.APIHTTP + "/Api/Group/inviteFriends";

    public static final String collectEmjion = UrlUtils.APIHTTP + "/Api/UserApi/collectionEmoticon";

    public static final String totalGag = UrlUtils.APIHTTP + "/Api/Group/totalGag";
    public static final String transferAccounts = UrlUtils.APIHTTP + "/Api/Payment/transferAccounts";

    public static final String applyGroup = UrlUtils.APIHTTP + "/Api/Group/applyGroup";
    /**
     * 忽略加群
     */
    public static final String auditMember = UrlUtils.APIHTTP + "/Api/Group/auditMember";
    /**
     * 群消息免打扰设置
     */
    public static final String blockedGroupNotifications = UrlUtils.APIHTTP + "/Api/Group/blockedGroupNotifications";
    public static final String get_community_list_1_1 = UrlUtils.APIHTTP + "/Api/Community/get_community_list_1_1";

    public static final String post_delete = UrlUtils.APIHTTP + "/Api/Group/post_delete";
    public static final String post_update = UrlUtils.APIHTTP + "/Api/Group/post_update";
    /**
     * Same action name as post_update but under Community rather than Group; the trailing 1 is the
     * only thing separating the field names.
     */
    public static final String post_update1 = UrlUtils.APIHTTP + "/Api/Community/post_update";

    /**
     * These Community, CommunityComment and CommunityLike entries reuse the action names
     * post_delete and post_update, so the controller segment alone tells them apart.
     */
    public static final String post_delete_dongtai = UrlUtils.APIHTTP + "/Api/Community/post_delete";
    public static final String post_delete_pinglun = UrlUtils.APIHTTP + "/Api/CommunityComment/post_delete";
    public static final String post_update_pinglun = UrlUtils.APIHTTP + "/Api/CommunityComment/post_update";
    public static final String post_update_zan = UrlUtils.APIHTTP + "/Api/CommunityLike/post_update";
    public static final String post_update_group = UrlUtils.APIHTTP + "/Api/Group/post_update_group";


    public static final String get_my_balance = UrlUtils.APIHTTP + "/Api/UserApi/myWallet";
    public static final String articleDetail = UrlUtils.APIHTTP + "/Api/Community/articleDetails";
    public static final String checkUpdate = UrlUtils.APIHTTP + "/Api/PublicApi/checkVersionUp";
    public static final String reward = UrlUtils.APIHTTP + "/Api/Group/reward";
    public static final String getVerifyInfo = UrlUtils.APIHTTP + "/Api/UserVerifyApi/getVerifyInfo";
    public static final String submitVerifyInfo = UrlUtils.APIHTTP + "/Api/UserVerifyApi/submitVerifyInfo ";

    public static final String notice = UrlUtils.APIHTTP + "/Api/Community/notice";
    public static final String delNotice = UrlUtils.APIHTTP + "/Api/Community/delNotice";

    public static final String people_list = UrlUtils.APIHTTP + "/Api/Group/people_list";

    public static final String interactiveNews = UrlUtils.APIHTTP + "/Api/Community/interactiveNews";


    public static final String bill_cash = UrlUtils.APIHTTP + "/Api/UserApi/withdrawCash";
    public static final String photoAlbum = UrlUtils.APIHTTP + "/Api/UserApi/photoAlbum";
    //解除绑定
    public static final String delAccount = UrlUtils.APIHTTP + "/Api/UserApi/delAccount";


    /**
     * 阿里支付
     */
    public static final String doalipay = UrlUtils.APIHTTP + "/Api/Alipay/doalipay";
    //注册协议
    public static final String about = UrlUtils.APIHTTP + "/Home/Index/about";
    public static final String aboutHongBaoYouXi = UrlUtils.APIHTTP + "Home/Index/aboutKouHai";
    public static final String rechargeDescription = UrlUtils.APIHTTP + "Home/index/rechargeDescription";


    /**
     * Ends with "/id/", so a value appended to this string becomes the final path segment of the
     * request.
     */
    public static final String push_history_id = UrlUtils.APIHTTP + "/Home/Index/pushDetail/id/";


    public static final String list_account = UrlUtils.APIHTTP + "/Api/UserApi/getUserAccount";
    /**
     * Holds the same string as list_account; a path change meant for both must be made in both
     * places.
     */
    public static final String myAccountList = UrlUtils.APIHTTP + "/Api/UserApi/getUserAccount";
    public static final String dopay = UrlUtils.APIHTTP + "/Api/Wxpay/dopay";
    public static final String crowd_List = UrlUtils.APIHTTP + "Api/Group/crowd_List";

    //添加账户
    public static final String add_account = UrlUtils.APIHTTP + "/Api/UserApi/editUserAccount";


    public static final String del_account = UrlUtils.APIHTTP + "Api/UserApi/delAccount";
    //ios审核
    public static final String ioschecks = APIHTTP + "Home/Index/ioschecks";

    /**
     * Holds the same string as add_account above; they are independent constants.
     */
    public static final String addAccount = UrlUtils.APIHTTP + "/Api/UserApi/editUserAccount";
    /**
     * 改变登录密码
     */
    public static final String changeLoginPwd = UrlUtils.APIHTTP + "/Api/UserApi/updatePassword";
    /**
     * 修改交易密码
     */
    public static final String editPayPwd = UrlUtils.APIHTTP + "/Api/UserApi/editPayPwd";

    /**
     * 设置圈子权限
     */
    public static final String setCircleQulity = UrlUtils.APIHTTP + "/Api/Community/communityPermissionSet";

    public static final String getNewFriendList = UrlUtils.APIHTTP + "/Api/FriendsApi/getNewFriendList";
    /**
     * Uses a Group/group path rather than an Api/... path.
     */
    public static final String searchGroup = UrlUtils.APIHTTP + "Group/group/searchGroup";

    public static final String getFriendList = UrlUtils.APIHTTP + "/Api/FriendsApi/getUserFriendList";
    /**
     * 添加到黑名单
     */
    public static final String addBlackList = UrlUtils.APIHTTP + "/Api/BlackListApi/addBlackList ";
    //获取黑名单
    public static final String blackList = UrlUtils.APIHTTP + "/Api/BlackListApi/blackList ";
    /**
     * 从黑名单中移除并恢复正常的用户
     */
    public static final String removeBlackList = UrlUtils.APIHTTP + "/Api/BlackListApi/removeBlackList ";
    /**
     * 联系人里面的群聊
     */
    public static final String commonGroups = UrlUtils.APIHTTP + "/Api/Group/commonGroups";
    public static final String copyGroup = UrlUtils.APIHTTP + "/Api/Group/copyGroup";
    /**
     * /更换群主
     */
    public static final String groupTransfer = UrlUtils.APIHTTP + "/Api/Group/groupTransfer";

    //获取群成员名单
    public static final String groupMemberList = UrlUtils.APIHTTP + "/Api/Group/groupMemberList";
    public static final String getGroupMemberList = UrlUtils.APIHTTP + "/Api/Group/getGroupMemberList";
    /**
     * This constant and uploadPayRoofImg carry an index.php segment before Api, unlike the other
     * endpoints.
     */
    public static final String getQrcodeImg = UrlUtils.APIHTTP + "/index.php/Api/Evidence/getPicture";
    public static final String uploadPayRoofImg = UrlUtils.APIHTTP + "/index.php/Api/Evidence/submit_evidence";

    public static final String getQrCode = UrlUtils.APIHTTP + "/Api/Group/getQrCode";
    public static final String inviteMobile = UrlUtils.APIHTTP + "/Api/UserApi/inviteMobile";
    public static final String deleteGroupMember = UrlUtils.APIHTTP + "/Api/Group/deleteGroupMember";
    /**
     * 退出群聊
     */
    public static final String quitGroup = UrlUtils.APIHTTP + "/Api/Group/quitGroup ";
    public static final String myAddedEmojiion = UrlUtils.APIHTTP + "/Api/UserApi/myEmoticonList";
    public static final String myCollectedEmjion = UrlUtils.APIHTTP + "/Api/UserApi/myCollectionEmoticon";
    public static final String emoticonList = UrlUtils.APIHTTP + "/Api/UserApi/emoticonList";
    public static final String collectionList = UrlUtils.APIHTTP + "/Api/UserApi/collectionList";
    /**
     * 移动端通过号码搜索用户
     */
    public static final String searchByMobileList = UrlUtils.APIHTTP + "/Api/UserApi/searchByMobileList";
    /**
     * 添加为常用表情
     */
    public static final String addEmoticon = UrlUtils.APIHTTP + "/Api/UserApi/addEmoticon";
    /**
     * 获取表情详细信息
     */
    public static final String emoticonDetails = UrlUtils.APIHTTP + "/Api/UserApi/emoticonDetails";
    /**
     * 添加收藏
     */
    public static final String addCollection = UrlUtils.APIHTTP + "/Api/UserApi/addCollection";
    public static final String delCollection = UrlUtils.APIHTTP + "/Api/UserApi/delCollection";
    //设置好友备注
    public static final String setFriendsRemarks = UrlUtils.APIHTTP + "/Api/FriendsApi/setFriendsRemarks";
    //删除好友
    public static final String delFriend = UrlUtils.APIHTTP + "/Api/FriendsApi/delFriends";
    //意见反馈
    public static final String feedback = UrlUtils.APIHTTP + "/Api/UserApi/feedback";
    public static final String report = UrlUtils.APIHTTP + "/Api/UserApi/report";
    public static final String openPower = UrlUtils.APIHTTP + "/Api/UserApi/activatingRobot";
    /**
     * 获取机器人功能
     */
    public static final String checkIsShowSocket = UrlUtils.APIHTTP + "/Api/UserApi/robot";
    public static final String get_money_good = APIHTTP + "Api/Goods/get_money_good ";
    /**
     * 截图分享接口
     */
    public static final String screenShot = APIHTTP + "/Api/PublicApi/screenShot";
    /**
     * Both this constant and haveNewApplyGroupRecord name the Group action
     * haveNewApplyGroupRecord. Callers may use either field, so a change to that endpoint touches
     * both.
     */
    public static final String isShowContactDot = APIHTTP + "/Api/Group/haveNewApplyGroupRecord";
    public static final String haveNewApplyGroupRecord = APIHTTP + "Api/Group/haveNewApplyGroupRecord";
    /**
     * 我的礼物所有记录
     */
    public static final String gift_records = APIHTTP + "/Api/GiftApi/myGift";
    public static final String gift_childlist = APIHTTP + "/Api/GiftApi/gift_childlist";
    public static final String give_gift = APIHTTP + "/Api/GiftApi/give_gift";
    public static final String click_gift = APIHTTP + "/Api/GiftApi/click_gift";
    public static final String rewardPeople = APIHTTP + "Api/Group/rewardPeople ";
    public static final String presentation = APIHTTP + "Home/index/presentation";

    public static final String getAccountDetails = APIHTTP + "/Api/UserApi/getAccountDetails";
}
