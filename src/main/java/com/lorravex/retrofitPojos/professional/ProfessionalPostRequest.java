package com.lorravex.retrofitPojos.professional;

public class ProfessionalPostRequest {
}
