/*
 * Gson-mapped user. The field names match the server's JSON keys, hence the snake_case.
 */
package allaren;

/**
 * The user as the server returns it; kept as JSON under "user" in the prefs file "mypref".
 */
public class UserModel {
    public String id;
    public String first_name;
    public String last_name;
    public String mobile;
    public String email;
}
