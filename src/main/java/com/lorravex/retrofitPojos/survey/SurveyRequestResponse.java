/*
 * Declares a type with no fields or methods, only the default constructor.
 */
package com.lorravex.retrofitPojos.survey;

public class SurveyRequestResponse {

}
