/*
 * Searches users by name and opens the enlarged profile picture of the one tapped. The search
 * button sends the trimmed text through WebServiceRequest. The callback replaces the contents of
 * the users list given to Show_menu, then tells the adapter to redraw. A tap on a row comes back
 * through recyclerViewListClicked.
 */
package com.velvotor.igphotovideo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotor.igphotovideo.searchdp.ImageResponse;
import com.velvotor.igphotovideo.searchdp.RecyclerViewClickListener;
import com.velvotor.igphotovideo.searchdp.Show_menu;
import com.velvotor.igphotovideo.searchdp.WebServiceRequest;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Profile picture search: a username goes to the site's user search, the users found are listed
 * through Show_menu, and a tapped user opens ProfileEnlargeActivity with its username as "link".
 */
public class ProfileEnlargeMain extends AppCompatActivity implements RecyclerViewClickListener {

    EditText edt_search;
    RecyclerView recy_users;
    /**
     * Filled in place by each search; the activity never swaps in a new list after Show_menu is
     * built with it.
     */
    ArrayList<ImageResponse.UsersBean> users = new ArrayList<>();
    Show_menu show_menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_enlarge_main);
        edt_search = findViewById(R.id.edt_search);
        recy_users = findViewById(R.id.recy_users);
        // A vertical list with one row per user found.
        recy_users.setLayoutManager(new LinearLayoutManager(this));
        show_menu = new Show_menu(this, users, null);
        recy_users.setAdapter(show_menu);

        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed first, so input of only spaces counts as empty and sends no request.
                String text = edt_search.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(ProfileEnlargeMain.this, "Please enter Text First!", Toast.LENGTH_SHORT).show();
                    return;
                }
                WebServiceRequest.getInstance().hitUserData(text, new Callback<ImageResponse>() {
                    @Override
                    public void onResponse(Call<ImageResponse> call, final Response<ImageResponse> response) {
                        // Off Android, Retrofit calls back on its own thread: the list changes on
                        // the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Cleared before the body is checked, so a response with no body
                                // or no users empties the list instead of leaving the last
                                // results.
                                users.clear();
                                if (response.body() != null && response.body().getUsers() != null) {
                                    users.addAll(response.body().getUsers());
                                }
                                // Runs after every response, whether or not it had results.
                                show_menu.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<ImageResponse> call, Throwable t) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The list keeps whatever the last successful search put in it.
                                Toast.makeText(ProfileEnlargeMain.this, "Search failed", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void recyclerViewListClicked(View v, int position, ImageResponse.UsersBean obj) {
        Intent intent = new Intent(ProfileEnlargeMain.this, ProfileEnlargeActivity.class);
        // ProfileEnlargeActivity receives the bare username under "link", not a URL.
        intent.putExtra("link", obj.getUser().getUsername());
        startActivity(intent);
    }
}
