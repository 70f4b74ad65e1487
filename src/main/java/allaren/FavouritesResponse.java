/*
 * Gson target for the favourites answer; field names must match the JSON keys exactly, including
 * the snake_case ones.
 */
package allaren;

import java.util.List;

/**
 * The server's answer to the favourites request.
 */
public class FavouritesResponse {
    public List<Favourite> favourites;

    /** A favourite frame of a user, with the frame's image address. */
    public static class Favourite {
        public String id;
        public String user_id;
        public String frame_id;
        public String image;
    }
}
