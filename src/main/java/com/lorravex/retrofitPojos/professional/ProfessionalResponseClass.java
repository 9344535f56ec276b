package com.lorravex.retrofitPojos.professional;

public class ProfessionalResponseClass {
}
