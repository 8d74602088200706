package com.minofen;

/**
 * Base of Constant: the EaseUI keys (Constant adds the app's own).
 */
public class EaseConstant {
}
