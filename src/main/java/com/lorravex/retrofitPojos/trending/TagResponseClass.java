/*
 * Declares no fields or methods, so it holds no data.
 */
package com.lorravex.retrofitPojos.trending;

public class TagResponseClass {
}
