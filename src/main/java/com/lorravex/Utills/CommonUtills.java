/*
 * Declares an empty utility class with no fields or methods.
 */
package com.lorravex.Utills;

public class CommonUtills
{
}
