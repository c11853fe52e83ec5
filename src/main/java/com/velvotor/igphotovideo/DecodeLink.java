/*
 * Background task that turns a pasted post or profile link into a list of media URLs with their
 * post metadata. doInBackground builds a JSON endpoint URL from the link, fetches it with Jsoup,
 * and reads caption, post id, location and owner from graphql.shortcode_media. It then compares
 * the post id with the ids stored in column 2 of the database cursor opened by the constructor. If
 * the post is new, or the table is empty, it collects the media URLs through getAllLinkFromJson,
 * or for a profile answer the HD profile picture. onPreExecute calls getDialog on the callback;
 * onPostExecute closes the cursor and database and passes the list to getLink.
 */
package com.velvotor.igphotovideo;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.velvotor.igphotovideo.databases.UserDatabaseHelper;
import com.velvotor.igphotovideo.models.LinkBilgisi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Results build up in the arrayList field, which doInBackground and getAllLinkFromJson append to
 * and hasLink searches. The metadata fields are filled before any entry is built, so every entry
 * from one run carries the same caption, ids, location and owner.
 */
public class DecodeLink extends AsyncTask<String, String, ArrayList<LinkBilgisi>> {

    Context context;
    ArrayList<LinkBilgisi> arrayList = new ArrayList<>();
    UserDatabaseHelper userDatabaseHelper;
    /**
     * Scratch holder for the URL of the carousel child being read in getAllLinkFromJson.
     */
    private String strName = "";
    private IReturnAsync returnAsync;
    /**
     * Every metadata field starts as "", so a key missing from the answer leaves "" in each entry
     * built from it.
     */
    String Caption = "";
    String LocationName = "";
    private String MediaId = "";
    private String PostId = "";
    private final Cursor res;
    private String username = "";
    private String full_name = "";
    private String Profile_pic = "";

    public DecodeLink(IReturnAsync returnAsync, Context context) {
        this.returnAsync = returnAsync;
        this.context = context;
        userDatabaseHelper = new UserDatabaseHelper(context);
        // The cursor is opened once here, read in doInBackground and closed in onPostExecute.
        res = userDatabaseHelper.getAllData();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The callback may be null; every use of it in this class is guarded.
        if (returnAsync != null) {
            returnAsync.getDialog();
        }
    }

    @Override
    public ArrayList<LinkBilgisi> doInBackground(String... strings) {
        // arrayList is a field, so it is cleared here so no entries are left over from an earlier
        // use of the object.
        arrayList.clear();
        String link = strings[0];
        // An empty link returns null; onPostExecute then takes its else branch, calls
        // getLink(null) and shows its toast. With no argument at all, strings[0] throws before
        // this check.
        if (link.isEmpty()) {
            return null;
        }
        try {
            // A link ending in /p/ABC/?igshid=x becomes /p/ABC/?__a=1; a link without "?igshid"
            // is taken whole.
            String s = link.contains("?igshid") ? link.substring(0, link.lastIndexOf("?igshid")) : link;
            String url;
            // A link without a trailing slash gets one, e.g. "…/p/ABC" becomes "…/p/ABC/?__a=1",
            // so both forms give the same endpoint.
            if (s.endsWith("/")) {
                url = s + "?__a=1";
            } else {
                url = s + "/?__a=1";
            }
            mAPp.setLog("DownloadLink " + url);

            JSONObject jsonObject = null;
            try {
                try {
                    // The first attempt parses the text of each span.hidden-text element as JSON;
                    // the loop overwrites jsonObject, so the last such span wins.
                    Elements jsonelement = Jsoup.connect(url).ignoreContentType(true).userAgent("Mozilla").get().select("span.hidden-text");
                    for (Element e : jsonelement) {
                        jsonObject = new JSONObject(e.text());
                    }
                } catch (IOException e1) {
                    // On an I/O error, one more request is made, and the whole page text is read
                    // as JSON.
                    jsonObject = new JSONObject(Jsoup.connect(url).ignoreContentType(true).userAgent("Mozilla").get().text());
                }
                // If the request worked but no span matched, jsonObject is still null, so the page
                // is fetched again and its text is parsed. One run makes at most two requests.
                if (jsonObject == null) {
                    jsonObject = new JSONObject(Jsoup.connect(url).ignoreContentType(true).userAgent("Mozilla").get().text());
                }
            } catch (IOException | JSONException e) {
                // Fetch failures are ignored; parsing below handles a missing result
            }

            // If every fetch failed, jsonObject is still null here; the outer catch then ends the
            // task with the list as it stands.
            // A profile link's answer has graphql.user instead, read further down.
            JSONObject shortcodeMedia = jsonObject.getJSONObject("graphql").optJSONObject("shortcode_media");
            // An empty object makes every has() check below false, so the metadata fields keep "".
            if (shortcodeMedia == null) shortcodeMedia = new JSONObject();


            try {
                // If there are several caption edges, only the text of the last one is kept.
                if (shortcodeMedia.has("edge_media_to_caption")) {
                    JSONArray jsonArray = shortcodeMedia.getJSONObject("edge_media_to_caption").getJSONArray("edges");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject data = jsonArray.getJSONObject(j).getJSONObject("node");
                        Caption = data.getString("text");
                    }
                }
            } catch (JSONException e) {
            }

            // Each field is read in its own try, so one missing or mistyped key does not stop the
            // reads that follow.
            try {
                if (shortcodeMedia.has("id")) {
                    PostId = shortcodeMedia.getString("id");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                if (shortcodeMedia.has("location")) {
                    LocationName = shortcodeMedia.getJSONObject("location").getString("name");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (shortcodeMedia.has("owner")) {
                    // The keys are read in order: id, then profile_pic_url, username, full_name.
                    // If profile_pic_url is missing, the block is left, and username and full_name
                    // stay "".
                    JSONObject data = shortcodeMedia.getJSONObject("owner");

                    MediaId = data.getString("id");
                    mAPp.setLog("Owner Id: " + MediaId);


                    Profile_pic = data.getString("profile_pic_url");
                    username = data.getString("username");
                    full_name = data.getString("full_name");



                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The duplicate check runs only when the table has rows. With no rows, the else branch
            // does the same extraction without it.
            if (res.getCount() != 0) {

                List<String> stringList = new ArrayList<>();
                // A fresh cursor starts before the first row, so this loop visits each stored row
                // once.
                while (res.moveToNext()) {
                    String ownerPostId = res.getString(2);
                    mAPp.setLog("Stored Owner Post ID: " + ownerPostId);

                    stringList.add(ownerPostId);
                }

                // A profile answer has no shortcode_media, so PostId is "". Unless a stored row
                // also holds "", that link goes on to extraction.
                if (!stringList.contains(PostId)) {

                    if (jsonObject.has("graphql")) {
                        JSONObject graphql = jsonObject.getJSONObject("graphql");


                        if (graphql.has("shortcode_media")) {
                            // The return value is not needed; getAllLinkFromJson appends to the
                            // shared arrayList. The file path argument is "", and the parsed
                            // caption goes in the caption slot.
                            getAllLinkFromJson(graphql.getJSONObject("shortcode_media"), MediaId, PostId, username, full_name, "", LocationName, Caption, Profile_pic);
                        } else if (graphql.has("user")) {
                            // The profile answer yields a single GraphImage entry for the HD
                            // picture, with "" as its file path.
                            String urlGrapImage = graphql.getJSONObject("user").getString("profile_pic_url_hd");
                            mAPp.setLog("profile_pic_url_hd " + urlGrapImage);
                            arrayList.add(new LinkBilgisi(urlGrapImage, "GraphImage", MediaId, PostId, username, full_name, "", LocationName, Caption, Profile_pic));
                            return arrayList;
                        } else {
                            // An answer with neither key returns an empty list, so onPostExecute
                            // takes its else branch.
                            return arrayList;
                        }

                    }
                } else {
                    // Toasts must be shown on the main thread, so this one is posted there from
                    // the worker thread. The list stays empty, so onPostExecute then also shows
                    // its own toast.
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(mAPp.getContext(), "Post already downloaded", Toast.LENGTH_SHORT).show());
                }
            } else {
                if (jsonObject.has("graphql")) {
                    JSONObject graphql = jsonObject.getJSONObject("graphql");


                    if (graphql.has("shortcode_media")) {
                        getAllLinkFromJson(graphql.getJSONObject("shortcode_media"), MediaId, PostId, username, full_name, "", LocationName, Caption, Profile_pic);
                    } else if (graphql.has("user")) {
                        String urlGrapImage = graphql.getJSONObject("user").getString("profile_pic_url_hd");
                        mAPp.setLog("profile_pic_url_hd " + urlGrapImage);
                        arrayList.add(new LinkBilgisi(urlGrapImage, "GraphImage", MediaId, PostId, username, full_name, "", LocationName, Caption, Profile_pic));
                        return arrayList;
                    } else {
                        return arrayList;
                    }

                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }


    @Override
    public void onPostExecute(ArrayList<LinkBilgisi> list) {
        super.onPostExecute(list);
        // The cursor and helper are released here on the main thread, after doInBackground has
        // finished reading from them.
        res.close();
        userDatabaseHelper.close();

        // list is the same object as arrayList, so the clear() after getLink also empties the list
        // the callback got. A callback that keeps the entries must copy them during getLink.
        if (returnAsync != null && list != null && !list.isEmpty()) {
            returnAsync.getLink(list);
            arrayList.clear();
        } else {
            // The callback also gets a null or empty list here, so getLink must handle both.
            if (returnAsync != null) returnAsync.getLink(list);
            Toast.makeText(context, "Download Sucess Swipe To Referesh", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Whether arrayList already holds an entry for this media URL.
     */
    private boolean hasLink(String link) {
        // The match uses equals on the URL string, so only identical URLs count as duplicates.
        for (LinkBilgisi bilgisi : arrayList) {
            if (bilgisi.getLink().equals(link)) return true;
        }
        return false;
    }

    /**
     * Appends the entries for one shortcode_media object to arrayList and returns that same list.
     * A single video or image adds one entry without the hasLink check. A carousel adds each child
     * not already present. A missing key throws JSONException to the caller, and children added
     * before it stay in the list.
     */
    public ArrayList<LinkBilgisi> getAllLinkFromJson(JSONObject jsonObject, String MediaId, String MediaPostId, String Username, String full_name, String filePath, String location, String caption, String profile_pic) throws JSONException {
        JSONArray jsonArray;
        // getBoolean throws if is_video is absent, so an object without it adds nothing.
        if (jsonObject.getBoolean("is_video")) {
            if (jsonObject.has("edge_sidecar_to_children")) {
                jsonArray = jsonObject.getJSONObject("edge_sidecar_to_children").getJSONArray("edges");
                // In a carousel flagged as video, every child is read as video_url, so a child
                // without that key throws.
                for (int j = 0; j < jsonArray.length(); j++) {
                    String videoUrl = jsonArray.getJSONObject(j).getJSONObject("node").getString("video_url");
                    if (!hasLink(videoUrl)) {
                        mAPp.setLog("video_url " + videoUrl);
                        arrayList.add(new LinkBilgisi(videoUrl, "GraphVideo", MediaId, MediaPostId, Username, full_name, filePath, location, caption, profile_pic));
                    }
                }
            } else {
                String videoUrl = jsonObject.getString("video_url");
                mAPp.setLog("video_url " + videoUrl);
                arrayList.add(new LinkBilgisi(videoUrl, "GraphVideo", MediaId, MediaPostId, Username, full_name, filePath, location, caption, profile_pic));

            }
        } else {
            if (jsonObject.has("edge_sidecar_to_children")) {
                jsonArray = jsonObject.getJSONObject("edge_sidecar_to_children").getJSONArray("edges");
                // Each child is typed by its own is_video flag. For example, children [image,
                // video, image] add GraphImage, GraphVideo and GraphImage entries, in that order.
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject data = jsonArray.getJSONObject(j).getJSONObject("node");
                    if (data.getBoolean("is_video")) {
                        strName = data.getString("video_url");
                        if (!hasLink(strName)) {
                            mAPp.setLog("video_url " + strName);
                            arrayList.add(new LinkBilgisi(strName, "GraphVideo", MediaId, MediaPostId, Username, full_name, filePath, location, caption, profile_pic));
                        }
                    } else {
                        strName = data.getString("display_url");
                        if (!hasLink(strName)) {
                            mAPp.setLog("display_url " + strName);
                            arrayList.add(new LinkBilgisi(strName, "GraphImage", MediaId, MediaPostId, Username, full_name, filePath, location, caption, profile_pic));
                        }
                    }
                }
            } else {
                String displayUrl = jsonObject.getString("display_url");
                mAPp.setLog("display_url " + displayUrl);
                arrayList.add(new LinkBilgisi(displayUrl, "GraphImage", MediaId, MediaPostId, Username, full_name, filePath, location, caption, profile_pic));
            }
        }


        return arrayList;
    }
}
