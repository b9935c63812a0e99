package com.dalrebex.Constant;

// Kept for the callers that create it; screenshots are taken by Constant_Functions.
public class Constant_ScreenShot {
}
