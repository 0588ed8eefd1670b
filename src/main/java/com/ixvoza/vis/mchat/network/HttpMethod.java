package com.ixvoza.vis.mchat.network;

/**
 * The HTTP method a request is sent with.
 */
public enum HttpMethod {
	Get, Post
}
