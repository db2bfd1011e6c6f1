/*
 * An empty class that declares no members and extends nothing.
 */
package com.renvoria.activity;

public class TestListActivity {
}
