package org.litepal.crud;

/** Stand-in for LitePal's base class (the library is not served); the entities only extend it. */
public class LitePalSupport {
}
