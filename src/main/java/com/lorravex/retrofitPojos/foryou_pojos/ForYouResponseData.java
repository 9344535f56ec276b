package com.lorravex.retrofitPojos.foryou_pojos;

public class ForYouResponseData {
}
