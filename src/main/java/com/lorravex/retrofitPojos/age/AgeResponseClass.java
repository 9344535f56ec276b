package com.lorravex.retrofitPojos.age;

public class AgeResponseClass {
}
