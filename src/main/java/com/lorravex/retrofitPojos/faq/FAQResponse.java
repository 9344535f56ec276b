package com.lorravex.retrofitPojos.faq;

public class FAQResponse {
}
