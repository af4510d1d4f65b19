package com.eldatia.wall.bean;

/**
 * Base of the beans parsed from the wall server's answers.
 */
public class BaseResponse {
}
