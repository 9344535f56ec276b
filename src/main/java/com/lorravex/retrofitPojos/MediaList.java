package com.lorravex.retrofitPojos;

public class MediaList {
}
