package com.lorravex.retrofitPojos;

public class Metadata {
}
