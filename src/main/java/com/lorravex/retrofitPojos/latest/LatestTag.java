package com.lorravex.retrofitPojos.latest;

public class LatestTag {
}
