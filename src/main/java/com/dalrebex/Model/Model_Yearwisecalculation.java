package com.dalrebex.Model;

/**
 * One year's row of the repayment schedule: the same fields as a month's row, under the year's
 * label in Month.
 */
public class Model_Yearwisecalculation extends Model_Monthwisecalculation {
}
