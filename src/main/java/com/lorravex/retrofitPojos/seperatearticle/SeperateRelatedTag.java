package com.lorravex.retrofitPojos.seperatearticle;

/**
 * Holds no fields and carries no data.
 */
public class SeperateRelatedTag {
}
