package com.lorravex.retrofitPojos.editprofile;

/**
 * Holds no state, so Gson writes or reads nothing for it.
 */
public class PostUserImagePojo {
}
