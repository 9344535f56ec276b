package com.lorravex.retrofitPojos.allinfo;

public class CparamsClass {
}
