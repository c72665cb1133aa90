/*
 * Shows a three-column grid of albums and plays the one the user taps. On open it loads the full
 * album list. Once the trimmed query is longer than two characters it replaces the grid with
 * server search results, and it brings the full list back when the field is emptied. A tap fetches
 * that album's songs and refills the static queue in AudioPlayerService. It then sets the shared
 * cover and name on MainActivity, shows the bottom player, binds and starts the audio service, and
 * opens PlaylerActivity. Each album or search response installs a fresh adapter, so whichever
 * response is handled last decides what the grid shows.
 */
package com.alvivel.telugufolk.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.alvivel.telugufolk.R;
import com.alvivel.telugufolk.Retrofitservices.APIResponse;
import com.alvivel.telugufolk.Retrofitservices.AlbumModel;
import com.alvivel.telugufolk.Retrofitservices.ApiUtils;
import com.alvivel.telugufolk.Retrofitservices.ReqAlbumSongs;
import com.alvivel.telugufolk.activity.AudioPlayerService;
import com.alvivel.telugufolk.activity.MainActivity;
import com.alvivel.telugufolk.activity.PlaylerActivity;
import com.alvivel.telugufolk.model.MusicDao;
import com.alvivel.telugufolk.ui.TeluguFolkHomeActivity;
import com.alvivel.telugufolk.utility.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchFragment extends AppCompatActivity {

    /**
     * Latest trimmed query, written in onTextChanged and read in afterTextChanged; the TextWatcher
     * calls onTextChanged first, so the value is current when the search runs.
     */
    String Str_search;
    EditText search_edittext;
    private RecyclerView search_albums;
    private RecyclerView.LayoutManager layoutManager;
    AlbumsRecyclerAdapter adapter;
    /**
     * Raw album list from the most recent album or search response; each response overwrites it.
     */
    ArrayList<MusicDao> ReleaseAlbums;
    ArrayList<MusicDao> slideralbums;
    private LinearLayout vllDost;
    private Context context;

    DisplayMetrics displaymetrics;
    int width;
    public static AudioPlayerService.AudioPlayerServiceBinder binder;
    public static boolean serviceBound;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    boolean isMoodSelected = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_search);

        search_albums=(RecyclerView) findViewById(R.id.search_albums);
        search_edittext=(EditText) findViewById(R.id.search_edittext);

        // Three columns per row; the row count follows from the number of albums returned.
        layoutManager = new GridLayoutManager(this,3);
        search_albums.setLayoutManager(layoutManager);

        displaymetrics = new DisplayMetrics();
        width = displaymetrics.widthPixels;

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

       // The request is asynchronous, so the grid stays empty until the first response arrives.
       GetNewReleaseAlbums();

        search_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Str_search = search_edittext.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

                // For example, "ab" (length 2) sends nothing, while "abc" stores the query under
                // "key" and searches. Every further keystroke past the threshold sends another
                // request, and " ab " trims to length 2, so it sends nothing.
                if(search_edittext.getText().toString().trim().length()>2){
                    Util.setSharedPrefStringData(getApplicationContext(), "key", Str_search);
                    GetSearchAlbums(Str_search);
                }

                // This test uses the untrimmed length, so a field holding only spaces triggers
                // neither branch and the grid keeps its current contents.
                if(search_edittext.getText().toString().length() ==  0){
                    GetNewReleaseAlbums();
                }

            }
        });

        super.onCreate(savedInstanceState);
    }

    /**
     * Fetches every album through GetAlbums, copies the fields the grid needs into new MusicDao
     * objects and sets a new adapter on the grid.
     */
    private void GetNewReleaseAlbums() {

        ProgressDialog progressDoalog = new ProgressDialog(this);
        progressDoalog.setIndeterminate(true);
        progressDoalog.setMessage("Loading...");

        String accessToken ="Bearer "+"";

        ApiUtils.getbookmydriverService().GetAlbums(accessToken).enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try {

                    ReleaseAlbums= new ArrayList<>();
                    // The empty list from the line above is replaced at once; a null body throws
                    // here, the catch below logs it and the grid stays as it was.
                    ReleaseAlbums=response.body().getAlbums();

                    // Copies only the fields the grid and the click handler use, album id
                    // included, as in GetSearchAlbums.
                    ArrayList<MusicDao> albums = new ArrayList<>();
                    for (int i=0;i<ReleaseAlbums.size();i++){
                        MusicDao dataDto = new MusicDao();
                        dataDto.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        dataDto.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        dataDto.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        dataDto.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        dataDto.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());

                        albums.add(dataDto);
                    }

                    // A new adapter is built on each response instead of updating the existing one
                    // through filterList.
                    adapter = new AlbumsRecyclerAdapter(context, albums);
                    search_albums.setAdapter(adapter);

                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                // A network or conversion failure only shows a toast; the grid keeps whatever it
                // last displayed.
                Toast.makeText(getApplicationContext(), "Oops please try again !", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Same flow as GetNewReleaseAlbums but calls GetSearch with the query; the results replace the
     * whole grid, and an empty result leaves it blank.
     */
    private void GetSearchAlbums(String searchName) {

        ProgressDialog progressDoalog = new ProgressDialog(this);
        progressDoalog.setIndeterminate(true);
        progressDoalog.setMessage("Loading...");

        String accessToken ="Bearer "+"";

        ApiUtils.getbookmydriverService().GetSearch(accessToken,searchName).enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                try {

                    ReleaseAlbums= new ArrayList<>();
                    ReleaseAlbums=response.body().getAlbums();

                    ArrayList<MusicDao> albums = new ArrayList<>();
                    for (int i=0;i<ReleaseAlbums.size();i++){
                        MusicDao dataDto = new MusicDao();
                        dataDto.setAlbum_id(ReleaseAlbums.get(i).getAlbum_id());
                        dataDto.setAlbum_name(ReleaseAlbums.get(i).getAlbum_name());
                        dataDto.setAlbumname(ReleaseAlbums.get(i).getAlbumname());
                        dataDto.setAlbum_cover_photo(ReleaseAlbums.get(i).getAlbum_cover_photo());
                        dataDto.setAlbumNameIntermediate(ReleaseAlbums.get(i).getAlbumNameIntermediate());

                        albums.add(dataDto);
                    }

                    adapter = new AlbumsRecyclerAdapter(context, albums);
                    search_albums.setAdapter(adapter);

                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Oops please try again !", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Binds each MusicDao to a cover image and name, and on tap starts loading that album's songs
     * through AlbumsnWithRetrofit.
     */
    class  AlbumsRecyclerAdapter extends RecyclerView.Adapter<AlbumsRecyclerAdapter.MyViewHolder> {

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView albumname;
            public ImageView albumimage;

            public MyViewHolder(View view) {
                super(view);

                albumname = (TextView) view.findViewById(R.id.albumName);
                albumimage = (ImageView) view.findViewById(R.id.albumImage);

            }
        }

        /**
         * Overwritten on each bind, so it only ever holds the URL of the last bound row.
         */
        String imgurl;
        String name;
        private ArrayList<MusicDao> albums;
        String conditions;
        private Context context;

        public AlbumsRecyclerAdapter(Context context, ArrayList<MusicDao> albums) {
            this.albums = albums;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.album_item_layout, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            try{

                imgurl = albums.get(position).getAlbum_cover_photo();
                System.out.println("image urlllllllllll :" + imgurl);

                // CenterCrop runs before RoundedCorners(16), so the corners are rounded on the
                // cropped shape that fills the tile.
                RequestOptions options = new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(16));

                // With the application context, Glide ties these loads to the app's lifecycle
                // rather than to this activity's.
                Glide.with(getApplicationContext())
                        .load(imgurl)
                        .apply(options)
                        .into(holder.albumimage);

                // String concatenation turns a null album name into the text "null" instead of
                // throwing.
                holder.albumname.setText(""+albums.get(position).getAlbum_name());

                // The listener keeps the position from bind time and reads albums at that index
                // when clicked.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Both values are stored before the song request, so they are saved even
                        // if that request fails.
                        Util.setSharedPrefStringData(getApplicationContext(), "type", "search");
                        Util.setSharedPrefStringData(getApplicationContext(), "albumid", albums.get(position).getAlbum_id());

                        // Songs are requested by getAlbumname, not by the album id stored just
                        // above.
                        AlbumsnWithRetrofit(albums.get(position).getAlbumname());
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Sets the row's view id to its adapter position, so ids change as views are recycled.
            holder.itemView.setId(position);
        }

        /**
         * Swaps in a new list reference and redraws every row, with no item-level change
         * animations.
         */
        public void filterList(ArrayList<MusicDao> filteredList) {
            albums = filteredList;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {

            return albums.size();
        }
    }

    /**
     * Fetches an album's songs by name, rebuilds the shared playback queue from them and then
     * hands over to the player screen.
     */
    public void AlbumsnWithRetrofit(String albumname){

        String accessToken ="Bearer "+"";

        ApiUtils.getbookmydriverService().GetSongs(accessToken,albumname).enqueue(new Callback<AlbumModel>() {
            @Override
            public void onResponse(Call<AlbumModel> call, Response<AlbumModel> response) {
                try {

                    // If the body is null this line throws, before the queue is cleared below, so
                    // the previous album's queue stays intact.
                    MainActivity.imageurl = response.body().getAlbum_cover_photo();

                    MainActivity.albumname = response.body().getAlbum_name();

                    ArrayList<ReqAlbumSongs> albumdata = new ArrayList<>();
                    albumdata.clear();

                    // Clears the queue shared with AudioPlayerService so songs from the previously
                    // played album are not kept alongside the new ones.
                    AudioPlayerService.reqAlbumSongs3.clear();

                    ArrayList<ReqAlbumSongs> albumSongs = response.body().getAlbumSongs();
                    for (int i=0;i<albumSongs.size();i++){
                        ReqAlbumSongs dataDto = new ReqAlbumSongs();
                        dataDto.setSong_name(albumSongs.get(i).getSong_name());
                        dataDto.setSong_id(albumSongs.get(i).getSong_id());
                        dataDto.setAlbum_name(albumSongs.get(i).getAlbum_name());
                        dataDto.setAlbum_cover_photo_2(albumSongs.get(i).getAlbum_cover_photo_2());
                        dataDto.setSong_url_name(albumSongs.get(i).getSong_url_name());
                        dataDto.setAlbum_cover_photo(albumSongs.get(i).getAlbum_cover_photo());
                        dataDto.setAlbum_id(albumSongs.get(i).getAlbum_id());
                        dataDto.setMusic_director(albumSongs.get(i).getMusic_director());

                        AudioPlayerService.reqAlbumSongs3.add(dataDto);

                        // Falls back to song data when the album cover is null or empty; for
                        // example, an empty cover and a first song with cover "x" give imageurl
                        // "x", and later songs no longer change it.
                        if (Util.isValueNullOrEmpty(MainActivity.imageurl)) {
                            MainActivity.imageurl = albumSongs.get(i).getAlbum_cover_photo();
                            MainActivity.albumname = albumSongs.get(i).getAlbum_name();
                        }
                        // Runs once per song, so the bottom player ends up showing the music
                        // director of the last song in the list.
                        TeluguFolkHomeActivity.setBottomPlayerLayout(getApplicationContext(), MainActivity.imageurl, MainActivity.albumname,AudioPlayerService.reqAlbumSongs3.get(i).getMusic_director(),true);


                    }

                    Util.setSharedPrefStringData(getApplicationContext(), "artimage", MainActivity.imageurl);


                    // The bottom player is shown only after the whole queue is built; an empty
                    // song list still shows it.
                    TeluguFolkHomeActivity.bottomPlayerLayout.setVisibility(View.VISIBLE);

                    // The bind is only posted here and runs after this callback returns, so it
                    // happens after startActivity below has been called.
                    SetService();

                    Util.setSharedPrefStringData(getApplicationContext(), "artimage", MainActivity.imageurl);

                    Intent intent = new Intent(getApplicationContext(), PlaylerActivity.class);
                    intent.putExtra("extra",MainActivity.imageurl);
                    // Passes MainActivity.albumId as it currently stands; this method changes only
                    // imageurl and albumname.
                    intent.putExtra("albumid",MainActivity.albumId);
                    startActivity(intent);

                }catch (NullPointerException e){
                    e.printStackTrace();
                }
                catch (Exception e){
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<AlbumModel> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Oops please try again !", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Posts a task to a Handler on the current thread's looper that binds to AudioPlayerService
     * and starts it as a foreground service.
     */
    private void SetService() {

        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {

                try {

                    final Intent audioPlayerIntent = new Intent(SearchFragment.this, AudioPlayerService.class);
                    // BIND_AUTO_CREATE creates the service if it is not already running;
                    // TeluguFolkHomeActivity.connection receives the binder once the service
                    // connects.
                    bindService(audioPlayerIntent, TeluguFolkHomeActivity.connection, Context.BIND_AUTO_CREATE);

                    // On API 26 and above this calls startForegroundService, otherwise
                    // startService; starting the service as well as binding keeps it running after
                    // this activity unbinds or finishes.
                    com.google.android.exoplayer2.util.Util.startForegroundService(SearchFragment.this, audioPlayerIntent);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }
}
