/*
 * Shows the favourites of the user stored on the device in a two-column staggered list. onCreate
 * tints the status bar, binds the list and the empty-state text, and reads the stored user as JSON
 * from the private "mypref" preferences. It then asks the API for that user's favourites. The
 * reply arrives later in FavouritesCallback, which is given this activity and can reach its public
 * fields.
 */
package evdenix.photoframe.picsartstudio.Activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import allaren.ApiClient;
import allaren.ApiService;
import androidx.core.content.ContextCompat;
import allaren.FavouritesCallback;
import allaren.FavouritesResponse;
import com.google.gson.Gson;
import allaren.UserModel;

import java.util.List;

import evdenix.photoframe.picsartstudio.R;

public class Favourite_Activity extends Activity {

    public RecyclerView recyclerView;
    public List<FavouritesResponse.Favourite> favourites;
    public ApiService apiService;
    public UserModel userModel;
    public TextView noFavouritesText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_favourite_);
        Window window = getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor only exists from Lollipop on, so older devices keep the default
            // status bar colour.
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.purple));
        }

        recyclerView = findViewById(R.id.recyclerView);
        noFavouritesText = findViewById(R.id.tv_noFavourites);

        // Two spans, vertical, so items scroll top to bottom in two columns.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        apiService = ApiClient.getService();

        // The user is saved under the "user" key of the private "mypref" file, the same file and
        // key that Frames_Activity reads.
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("mypref", MODE_PRIVATE);
        String data = preferences.getString("user", "");
        Gson gson = new Gson();
        // With no stored user the empty default reaches Gson, which then yields null, so userModel
        // can be null here.
        userModel = gson.fromJson(data, UserModel.class);

        // The request passes the stored user's id, or null when no user is stored.
        apiService.getFavourites(userModel == null ? null : userModel.id).enqueue(new FavouritesCallback(this));

    }
}
