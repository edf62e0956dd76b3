/*
 * Maps animation progress t through 1 − e^(−t/decayRate)·cos(frequency·t): it starts at 0, can
 * swing past 1, and settles toward 1 as the swings decay.
 */
package com.seltatix.drabelio.android.common;

import android.view.animation.Interpolator;

/**
 * Effectively a decaying pendulum swing.
 */
public class OscillatingInterpolator implements Interpolator {

  private double decayRate = 1.0;
  private double frequency = 10.0;

  public OscillatingInterpolator(double decay, double freq) {
    decayRate = decay;
    frequency = freq;
  }

  @Override
  public float getInterpolation(float input) {
    // With decay 1 and frequency 10: t=0 gives 1 − 1·1 = 0; t=1 gives 1 − 0.368·cos(10) = 1 +
    // 0.368·0.839 ≈ 1.31.
    double raw = (-1 * Math.pow(Math.E, -input / decayRate) * Math.cos(frequency * input) + 1);
    return (float) raw;
  }
}
