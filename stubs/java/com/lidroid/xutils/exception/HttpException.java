package com.lidroid.xutils.exception;
// PLACEHOLDER: to be written
public class HttpException extends Exception {}
