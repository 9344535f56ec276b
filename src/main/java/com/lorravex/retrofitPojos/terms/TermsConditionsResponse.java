package com.lorravex.retrofitPojos.terms;

public class TermsConditionsResponse {
}
